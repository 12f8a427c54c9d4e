/*
 * Drives the toolbar's SearchView found inside the given view and passes its events to a
 * ToolbarInterface. The constructor looks up the views, sets the default hint, prepares TV mode,
 * wires focus, expand, collapse and text listeners, and finally hands the toolbar to
 * setSupportActionBar. In TV mode the view starts expanded but invisible, and activeSearchQuery
 * records whether the text is non-empty so onChangeIcon fires only when that changes. closeButton
 * is stored by setToolbarTheme, so hideSearchCloseButton has an effect only after a theme was
 * applied.
 */
package alnera.ru.ctv.Others;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import alnera.ru.ctv.R;

public class SearchComponent {

    private final View view;
    private final Toolbar toolbar;
    private final SearchView searchView;
    private final EditText editText;
    private final ToolbarInterface toolbarInterface;
    private final boolean tvMode;
    private AppCompatImageView closeButton;
    private boolean activeSearchQuery;
    /**
     * Debounce queue for message 1, restarted on each long query; built with the no-argument
     * constructor, so it is bound to the looper of the thread that creates this component.
     */
    private Handler searchDelay = new Handler();

    public SearchComponent(@NonNull View view, boolean tvMode, @NonNull ToolbarInterface toolbarInterface) {
        this.view = view;
        this.toolbarInterface = toolbarInterface;
        this.tvMode = tvMode;

        toolbar = view.findViewById(R.id.toolbar);
        searchView = toolbar.findViewById(R.id.search_view);
        setSearchQueryHint(false);

        // Expanding at once with unlimited width means the text field exists and can fill the
        // toolbar, while INVISIBLE hides it but keeps its layout space until it is shown again.
        if (tvMode) {
            searchView.onActionViewExpanded();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setVisibility(View.INVISIBLE);
        }


        editText = searchView.findViewById(R.id.search_src_text);

        editText.setOnFocusChangeListener((v, hasFocus) -> toolbarInterface.onFocusChanged(hasFocus));
        // Opening the search stretches it to MATCH_PARENT and closing shrinks it back to
        // WRAP_CONTENT.
        searchView.setOnSearchClickListener(this::widenSearchView);
        searchView.setOnCloseListener(this::narrowSearchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; submits are
                // not forwarded to the interface.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (toolbarInterface != null) {
                    if (tvMode) {
                        // Relational > binds tighter than !=, so this compares the flag with
                        // whether text is present: typing the first letter turns false into true
                        // and calls onChangeIcon(true), while the second letter changes nothing.
                        if (activeSearchQuery != newText.length() > 0) {
                            activeSearchQuery = newText.length() > 0;
                            toolbarInterface.onChangeIcon(activeSearchQuery);
                        }
                        // From three characters on, each change restarts the 3-second delay:
                        // typing "abc" then "abcd" quickly leaves a single message due 3000 ms
                        // after the d.
                        if (newText.length() > 2) {
                            if (searchDelay.hasMessages(1)) {
                                searchDelay.removeMessages(1);
                            }

                            searchDelay.sendEmptyMessageDelayed(1, 3000);
                        }
                    }

                    // Every text change is forwarded in both modes; returning true marks the event
                    // as handled.
                    toolbarInterface.onQueryTextChange(newText);
                }
                return true;
            }
        });

        toolbarInterface.setSupportActionBar(toolbar);
    }

    private void widenSearchView(final View view) {
        searchView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private boolean narrowSearchView() {
        searchView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return false;
    }

    /**
     * Sets the text without submitting it and, in TV mode, syncs activeSearchQuery and the clear
     * icon only on a transition: clearing "abc" turns the flag off and calls onChangeIcon(false).
     */
    private void updateSearchView(String query) {
        if (searchView == null) {
            return;
        }
        searchView.setQuery(query, false);
        if (tvMode) {
            if (activeSearchQuery) {
                if (query.length() < 1) {
                    activeSearchQuery = false;
                    toolbarInterface.onChangeIcon(false);
                }
            } else {
                if (query.length() > 0) {
                    activeSearchQuery = true;
                    toolbarInterface.onChangeIcon(true);
                }
            }
        }
    }

    public void clearQuery() {
        updateSearchView("");
    }

    public void closeSearching() {
        if (searchView != null) {
            // Iconifying collapses the view; in TV mode it is then reopened invisible at full
            // width, restoring the state the constructor set up.
            searchView.setIconified(true);
            if (tvMode) {
                searchView.onActionViewExpanded();
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public CharSequence getSearchQuery() {
        return searchView != null && searchView.getQuery() != null ? searchView.getQuery() : "";
    }

    public void hideElements() {
        // GONE removes the view from layout, unlike hideSearchView, which uses INVISIBLE and keeps
        // its space.
        searchView.setVisibility(View.GONE);
    }

    public void hideSearchCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void hideSearchView() {
        searchView.setVisibility(View.INVISIBLE);
    }

    public boolean isActiveSearchQuery() {
        return activeSearchQuery;
    }

    public void setSearchQueryHint(boolean isFav) {
        if (searchView == null || searchView.getContext() == null) {
            return;
        }
        searchView.setQueryHint(searchView.getContext().getResources().getString(isFav ? R.string.search_fav_hint_title : R.string.search_hint_title));
    }

    public void setToolbarTheme(boolean isLightTheme) {
        if (toolbar == null) {
            return;
        }

        // Light and dark swap roles: a light theme uses the default color for the background and
        // the dark one for text, and the dark theme does the reverse.
        int toolbarColor = view.getResources().getColor(isLightTheme ? R.color.colorToolbarDefault : R.color.colorToolbarDark);

        int textColor = view.getResources().getColor(isLightTheme ? R.color.colorToolbarDark : R.color.colorToolbarDefault);

        toolbar.setBackgroundColor(toolbarColor);

        editText.setTextColor(textColor);

        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setTextColor(textColor);
        searchAutoComplete.setHintTextColor(view.getResources().getColor(android.R.color.darker_gray));

        AppCompatImageView searchImage = searchView.findViewById(androidx.appcompat.R.id.search_button);
        searchImage.setColorFilter(view.getResources().getColor(isLightTheme ? R.color.menuItemLightColor : R.color.menuItemDarkColor));

        closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setColorFilter(view.getResources().getColor(isLightTheme ? R.color.menuItemLightColor : R.color.menuItemDarkColor));
    }

    public void setToolbarVisibility(int visibility) {
        if(toolbar == null) {
            return;
        }

        toolbar.setVisibility(visibility);
    }

    public void showElements() {
        searchView.setVisibility(View.VISIBLE);
    }

    public void showSearchView() {
        // With text present this call only clears it and leaves the view as is; with "abc" typed,
        // the first call empties the field and a second call opens the search.
        if(editText != null && editText.getText().length() > 0) {
            clearQuery();
        } else {
            searchView.setIconified(false);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    public interface ToolbarInterface extends SearchView.OnQueryTextListener {
        void setSupportActionBar(Toolbar toolbar);

        void onFocusChanged(boolean hasFocus);

        void onChangeIcon(boolean status); //Управлять видимосью иконки "очистить поиск", для ТВ
    }
}
