/*
 * Stand-in for the feedback SDK's feedback item (crittercism.android), which no registry serves:
 * one issue, idea or question of the forum. Items come from the list reply of the feedback host
 * (see BaseFeedbackListActivity); b() is the body that creates a new one.
 */
package crittercism.android;

import com.crittercism.app.Crittercism;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackItem extends ListItem {

    private String id = "";
    private String title = "";
    private String category = "";
    private String description = "";
    private String status = "";
    private String subcategory = "";
    int votes;
    long created;

    /** The placeholder row of an empty section. */
    public FeedbackItem() {
    }

    public FeedbackItem(String title, String category) {
        this.title = title;
        this.category = category;
    }

    /** One item of the list reply. */
    static FeedbackItem fromJson(JSONObject json) {
        FeedbackItem item = new FeedbackItem(json.optString("title"), json.optString("category"));
        item.id = json.optString("id");
        item.description = json.optString("description");
        item.status = json.optString("status");
        item.subcategory = json.optString("sub_category");
        item.votes = json.optInt("votes");
        item.created = json.optLong("created");
        return item;
    }

    /** Sets the description. */
    public void a(String description) {
        this.description = description;
    }

    /** Sets the status. */
    public void b(String status) {
        this.status = status;
    }

    /** Sets the subcategory (issue type). */
    public void c(String subcategory) {
        this.subcategory = subcategory;
    }

    /** The request body that creates this item. */
    public JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", Crittercism.a().g());
            json.put("title", title);
            json.put("description", description);
            json.put("category", category);
            json.put("status", status);
            json.put("sub_category", subcategory);
        } catch (JSONException e) {
            // only null keys throw
        }
        return json;
    }

    public String getFeedbackId() {
        return id;
    }

    /** The subcategory (issue type), "" when none. */
    public String k() {
        return subcategory;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return description;
    }

    @Override
    public ItemType getType() {
        return ItemType.FEEDBACK_ITEM;
    }
}
