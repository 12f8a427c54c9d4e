package app.tracking;

import dat.sdk.library.configurator.data.StubLink;
import dat.sdk.library.configurator.data.StubMap;
import dat.sdk.library.configurator.data.StubOnePriorityArray;
import dat.sdk.library.configurator.data.StubOneQualityMap;
import dat.sdk.library.configurator.data.StubPriority;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StubParser {
    /**
     * Parses JSON string array of stub links and their priorities and classifies
     * them into <code>StubMap</code> objects based on quality.
     *
     * @param json JSON string array of stub links and their priorities.
     * @return <code>StubMap</code>.
     * @throws JSONException if the data cannot be parsed from JSON.
     */
    public static StubMap parseStubs(String json) throws JSONException {
        StubMap stubMap = new StubMap();

        JSONArray stubsJSONArray = new JSONArray(json);
        for (int i = 0; i < stubsJSONArray.length(); i++) {
            // obtaining quality for stubMap's key
            JSONObject oneQualityJSONObject = stubsJSONArray.getJSONObject(i);
            String quality = oneQualityJSONObject.getString("quality");

            JSONArray oneQualityJSONArray = oneQualityJSONObject.getJSONArray("stubs");
            // Every quality gets all three priority lists, even empty ones, so lookups by priority
            // never miss a key.
            StubOneQualityMap stubOneQualityMap = new StubOneQualityMap(3);
            StubOnePriorityArray hight = new StubOnePriorityArray();
            StubOnePriorityArray middle = new StubOnePriorityArray();
            StubOnePriorityArray low = new StubOnePriorityArray();
            stubOneQualityMap.put(StubPriority.FIRST, hight);
            stubOneQualityMap.put(StubPriority.SECOND, middle);
            stubOneQualityMap.put(StubPriority.THIRD, low);

            for (int j = 0; j < oneQualityJSONArray.length(); j++) {
                JSONObject oneStubJSONObject = oneQualityJSONArray.getJSONObject(j);
                // A missing "duration" or "url" key throws JSONException and aborts the whole
                // parse.
                double duration = oneStubJSONObject.getDouble("duration");
                String url = oneStubJSONObject.getString("url");
                // Entries with a non-positive duration or an empty url are dropped before
                // "priority" is read. A missing priority on such an entry therefore throws
                // nothing.
                if (duration <= 0 || url.equals("")) continue;

                int priority = oneStubJSONObject.getInt("priority");
                switch (priority) {
                    case 1:
                        hight.add(new StubLink(url, duration));
                        break;
                    case 2:
                        middle.add(new StubLink(url, duration));
                        break;
                    case 3:
                        low.add(new StubLink(url, duration));
                        break;
                    // An entry with priority 0 or 4 passes the filter above but lands in no list.
                    default:
                        // other priorities are ignored
                }
            }
            stubMap.put(quality, stubOneQualityMap);
        }

        return stubMap;
    }
}
