/*
 * Shows one purchase button per subscription plan in a RecyclerView and reports which product was
 * clicked. Each row takes the plan enum at its position in skuList, turns it into a store product
 * ID for the chosen payment service through SkuHashData, and reads price, currency and product ID
 * from skuDetailsMap under that ID. The row count comes from skuDetailsMap, so skuList must have
 * at least that many entries and every bound plan's ID must be a key of the map. The click
 * receiver is supplied separately through setOnPurchaseInterface.
 */
package alnera.ru.ctv.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import alnera.ru.ctv.Billing.SkuHashData;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.R;

import tv.alnera.androidbillingmodule.service.EnumPaymentService;
import tv.alnera.androidbillingmodule.service.SkuDetailData;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Map<String, SkuDetailData> skuDetailsMap;
    private List<SkuHashData.Sku> skuList;
    private EnumPaymentService service;
    private PurchaseInterface purchaseInterface;
    private boolean isRtl;
    /**
     * Decided once in the constructor from Utils.isRunOnTV and handed to every ViewHolder to pick
     * its button background.
     */
    private boolean tvMode = false;
    /**
     * Set the first time the last row attaches and never cleared, so the initial focus request
     * happens only once per adapter instance.
     */
    private boolean isFocusRequested = false;

    public interface PurchaseInterface{
        void clickOnPurchase(String sku);
    }

    public PurchaseAdapter(Context context, Map<String, SkuDetailData> skuDetailsMap, boolean purchaseSaved,
                           List<SkuHashData.Sku> skuList, EnumPaymentService service, boolean isRtl) {
        this.layoutInflater = LayoutInflater.from(context);
        this.skuDetailsMap = skuDetailsMap;
        this.tvMode = Utils.isRunOnTV(context);
        this.skuList = skuList;
        this.service = service;
        this.isRtl = isRtl;
    }

    @Override
    public int getItemCount() {
        return skuDetailsMap.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SkuHashData.Sku sku = skuList.get(position);
        String skuId = new SkuHashData().getSkuId(service, sku);
        // skuDetailData must be non-null here, because the price lines and the click handler below
        // both dereference it.
        SkuDetailData skuDetailData = skuDetailsMap.get(skuId);

        String price = skuDetailData.getPrice();
        String priceCurrencyCode = skuDetailData.getPriceCurrencyCode();

        String skuName;

        // Any plan without a branch in this chain gets an empty name, so its text is just price
        // and currency.
        if (sku == SkuHashData.Sku.sixMounts) skuName = holder.itemView.getContext().getString(R.string.sku_six_text);
        else if (sku == SkuHashData.Sku.threeMounts) skuName = holder.itemView.getContext().getString(R.string.sku_three_text);
        else if (sku == SkuHashData.Sku.oneMonth) skuName = holder.itemView.getContext().getString(R.string.sku_month_text);
        else skuName = "";

        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        TextDirectionHeuristic textDirectionHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;

        // The currency code is followed directly by the plan label with no separator; for example,
        // price 4.99 and code USD give "4.99 USD" followed by the label.
        String text = price + " " + priceCurrencyCode + skuName;
        // The whole string is wrapped with the direction chosen from isRtl, so digits and letters
        // keep their intended order inside the button.
        text = bidiFormatter.unicodeWrap(text, textDirectionHeuristic);

        holder.purchaseButton.setText(text);

        holder.purchaseButton.setOnClickListener(view -> {
            // The listener is read at click time, so it may be set after rows are bound; clicks
            // before that do nothing.
            if (purchaseInterface != null) {
                purchaseInterface.clickOnPurchase(skuDetailData.getProductId());
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.purchase_item, parent, false);
        return new ViewHolder(view, tvMode);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // With three plans the last row is position 2; it takes focus on its first attach only.
        if (holder.getLayoutPosition() == skuDetailsMap.size() - 1 && !isFocusRequested) {
            isFocusRequested = true;
            holder.itemView.requestFocus();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button purchaseButton;

        public ViewHolder(View view, boolean tvMode) {
            super(view);
            purchaseButton = view.findViewById(R.id.purchaseButton);
            // TV mode uses its own selector drawable for the button background.
            purchaseButton.setBackground(view.getContext().getDrawable(tvMode ?
                    R.drawable.bg_selector_purchase_button_tv : R.drawable.bg_selector_purchase_button));
        }
    }

    public void setOnPurchaseInterface(PurchaseInterface purchaseInterface) {
        this.purchaseInterface = purchaseInterface;
    }
}
