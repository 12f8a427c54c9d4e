// Stand-in for the repackaged org.json (p0wer.org.json, not served): the platform's JSONObject under this name.
package p0wer.org.json;

public class JSONObject extends org.json.JSONObject {
}
