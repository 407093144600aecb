/*
 * Stand-in for the two outside services the client's libraries call (plain stand-in, not a
 * rebuild): the feedback forum of com.crittercism at www.feedback.example (JSON list and posts, and
 * the small web pages its screens load) and the ad network of com.gallazo at
 * www.ads-network.example and r1.ads-network.example (/ads/: install notify list, notify ping,
 * featured app and its icon). GameServerStandIn routes /feedback/, /mobile/ and /ads/ here.
 */
package com.melrolio.standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LibraryHostReplies {

    static final String FEEDBACK_HOST = "http://www.feedback.example";
    static final String AD_BASE = "http://www.ads-network.example/ads/";

    /** One HTTP answer. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, String text) {
            this(status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    // Forum items: id, title, description, category (bug, idea, question), sub_category (for bugs:
    // crashes, slow, freezing, other or ""), status, votes, created (s). MORE_ISSUES follow these,
    // then the items posted to /feedback/create.
    private static final String[][] ITEMS = {
        {"f101", "Troops vanish after a callback", "Called back my cavalry from the mine and the count dropped.", "bug", "crashes", "unresolved", "12", "1714550400"},
        {"f102", "Map does not scroll past 300", "Dragging the world map stops at the edge.", "bug", "other", "resolved", "4", "1714636800"},
        {"f103", "Alliance chat notifications", "Let me get a notice when my alliance writes.", "idea", "", "unresolved", "25", "1714723200"},
        {"f104", "Trade treasures with friends", "A way to give a treasure to a friend directly.", "idea", "", "unresolved", "9", "1714809600"},
        {"f105", "How do I raise city loyalty?", "Loyalty stays at 80 in Highgarden.", "question", "", "unresolved", "3", "1714896000"},
        {"f106", "What does the fortune stat do?", "Does fortune raise the chance of treasure?", "question", "", "resolved", "7", "1714982400"},
    };

    /**
     * 28 more issues, so that the issue list has two pages: 19 crashes (20 with f101), 4 slow, 3
     * freezing, 2 without a type.
     */
    private static final List<String[]> MORE_ISSUES = new ArrayList<>();

    static {
        String[] screens = {"market", "barracks", "alliance hall", "world map", "academy", "treasury", "tavern"};
        for (int i = 1; i <= 28; i++) {
            String type = i <= 19 ? "crashes" : i <= 23 ? "slow" : i <= 26 ? "freezing" : "";
            String what = i <= 19 ? "Game closes" : i <= 23 ? "Slow to load" : i <= 26 ? "Screen freezes" : "Wrong text";
            String screen = screens[i % screens.length];
            MORE_ISSUES.add(new String[] {"f" + (300 + i), what + " in the " + screen + " (" + i + ")",
                    what + " when I open the " + screen + ".", "bug", type, "unresolved",
                    String.valueOf(i % 11), String.valueOf(1714000000L + i * 3600L)});
        }
    }

    /** The featured app's icon: a 16x16 PNG, a gold disc on blue. */
    private static final byte[] ICON = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAALUlE"
            + "QVR42mOQj19BEmKgu4ZPB/3QED4NmKox9TAQVI2mZ4RrIDlYyYm4wZH4AHjjcVgPUJ88AAAAAElFTkSuQmCC");

    private final List<String[]> created = new ArrayList<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    synchronized void reset() {
        created.clear();
        failures.clear();
    }

    /** The next request to this path gets this HTTP status and no content. */
    void failNext(String path, int status) {
        failures.put(path, status);
    }

    /** The answer for a library host path, or null when the path is not one of theirs. */
    Reply reply(String method, String path, String query, String body) {
        Integer failure = failures.remove(path);
        if (failure != null)
            return new Reply(failure, "text/plain", "error " + failure);
        if (path.startsWith("/feedback/"))
            return feedback(method, path, query, body);
        if (path.startsWith("/mobile/"))
            return page(path, query);
        if (path.startsWith("/ads/"))
            return ads(path);
        return null;
    }

    // ---- feedback host: JSON ----

    private Reply feedback(String method, String path, String query, String body) {
        if ("/feedback/list".equals(path)) {
            String category = param(query, "category");
            StringBuilder sb = new StringBuilder("{\"feedback\":[");
            boolean first = true;
            for (String[] item : items()) {
                if (category != null && !category.isEmpty() && !category.equals(item[3]))
                    continue;
                sb.append(first ? "" : ",").append("{\"id\":").append(quote(item[0])).append(",\"title\":")
                        .append(quote(item[1])).append(",\"description\":").append(quote(item[2]))
                        .append(",\"category\":").append(quote(item[3])).append(",\"sub_category\":")
                        .append(quote(item[4])).append(",\"status\":").append(quote(item[5])).append(",\"votes\":")
                        .append(item[6]).append(",\"created\":").append(item[7]).append('}');
                first = false;
            }
            return json(sb.append("]}").toString());
        }
        if (!"POST".equals(method))
            return new Reply(405, "text/plain", "POST only");
        switch (path) {
            case "/feedback/create":
                synchronized (this) {
                    created.add(new String[] {"f" + (201 + created.size()), field(body, "title"),
                            field(body, "description"), field(body, "category"), field(body, "sub_category"),
                            "unresolved", "0", String.valueOf(System.currentTimeMillis() / 1000L)});
                }
                return json("{\"success\":true}");
            case "/feedback/vote":
            case "/feedback/flag":
            case "/feedback/comment":
                return json("{\"success\":true}");
            default:
                return new Reply(404, "text/plain", "no such request");
        }
    }

    private synchronized List<String[]> items() {
        List<String[]> all = new ArrayList<>(List.of(ITEMS));
        all.addAll(MORE_ISSUES);
        all.addAll(created);
        return all;
    }

    private String[] item(String id) {
        for (String[] item : items())
            if (item[0].equals(id))
                return item;
        return null;
    }

    // ---- feedback host: pages (all take ?platform=android) ----

    private Reply page(String path, String query) {
        String[] parts = path.split("/");
        if (parts.length != 4)
            return new Reply(404, "text/html", html("Not found", "<p>No such page.</p>"));
        String kind = parts[2], id = escape(parts[3]);
        String q = "?platform=android";
        switch (kind) {
            case "springboard":
                return new Reply(200, "text/html", html("Feedback",
                        "<ul><li><a href='/mobile/issues/" + id + q + "'>Report an issue</a></li>"
                        + "<li><a href='/mobile/ideas/" + id + q + "'>Share an idea</a></li>"
                        + "<li><a href='/mobile/questions/" + id + q + "'>Ask a question</a></li>"
                        + "<li><a href='/mobile/love/" + id + q + "'>Love this game</a></li>"
                        + "<li><a href='/mobile/about/" + id + q + "'>About</a></li></ul>"));
            case "issues":
                return new Reply(200, "text/html", html("Issues", list("bug")));
            case "ideas":
                return new Reply(200, "text/html", html("Ideas", list("idea")));
            case "questions":
                return new Reply(200, "text/html", html("Questions", list("question")));
            case "love":
                return new Reply(200, "text/html", html("Thank you", "<p>Glad you enjoy the game!</p>"));
            case "about":
                return new Reply(200, "text/html", html("About",
                        "<p>Feedback forum of the kingdom game. Report issues, share ideas and ask questions;"
                        + " other players vote on them.</p>"));
            case "issue_add":
                return new Reply(200, "text/html", form("Report an issue", "feedback",
                        "<select id='sub_category'><option>crashes</option><option>slow</option>"
                        + "<option>freezing</option><option selected>other</option></select>",
                        "sub_category:document.getElementById('sub_category').value",
                        "function updateSubcategory(v){document.getElementById('sub_category').value=v;}"));
            case "idea_add":
                return new Reply(200, "text/html", form("Share an idea", "title", "", null, ""));
            case "question_add":
                return new Reply(200, "text/html", form("Ask a question", "title",
                        "<input id='slider' type='range' min='1' max='5' value='3'/>",
                        "slider:document.getElementById('slider').value",
                        "function updateSlider(v){document.getElementById('slider').value=v;}"));
            case "feedback":
                return itemPage(id, query);
            default:
                return new Reply(404, "text/html", html("Not found", "<p>No such page.</p>"));
        }
    }

    private String list(String category) {
        StringBuilder sb = new StringBuilder("<ul>");
        for (String[] item : items())
            if (item[3].equals(category))
                sb.append("<li><a href='/mobile/feedback/").append(item[0]).append("?platform=android'>")
                        .append(escape(item[1])).append("</a> (").append(item[6]).append(" votes)</li>");
        return sb.append("</ul>").toString();
    }

    /** A small form whose button hands the fields to FeedbackForm.submit(json). */
    private static String form(String title, String titleId, String extraField, String extraJs, String script) {
        return html(title, "<script>" + script + "function send(){FeedbackForm.submit(JSON.stringify({"
                + "feedback:document.getElementById('" + titleId + "').value,"
                + "description:document.getElementById('description').value,"
                + "email:document.getElementById('email').value" + (extraJs == null ? "" : "," + extraJs)
                + "}));}</script>"
                + "<p><input id='" + titleId + "' placeholder='Title'/></p>"
                + "<p><textarea id='description' placeholder='Description'></textarea></p>"
                + "<p><input id='email' type='email' placeholder='Email (optional)'/></p>"
                + (extraField.isEmpty() ? "" : "<p>" + extraField + "</p>")
                + "<p><button id='submit' onclick='send()'>Submit</button></p>");
    }

    /** One item with vote, flag and comment buttons calling the FeedbackItem interface. */
    private Reply itemPage(String id, String query) {
        String[] item = item(id);
        if (item == null)
            return new Reply(404, "text/html", html("Not found", "<p>No such feedback.</p>"));
        boolean votedUp = "1".equals(param(query, "voted_up"));
        boolean flagged = "1".equals(param(query, "item_flagged"));
        return new Reply(200, "text/html", html(escape(item[1]),
                "<script>function navigateToReplyPage(c){document.getElementById('comment').value=c;"
                + "document.getElementById('reply').style.display='block';}"
                + "function sendComment(){FeedbackItem.comment(document.getElementById('comment').value);}</script>"
                + "<p>" + escape(item[2]) + "</p><p>Status: " + escape(item[5]) + ", " + item[6] + " votes</p>"
                + "<p><button id='vote' onclick='FeedbackItem.vote(\"{\\\"toggle\\\":" + !votedUp + "}\")'>"
                + (votedUp ? "Remove my vote" : "Me too") + "</button> "
                + "<button id='flag' onclick='FeedbackItem.flag()'" + (flagged ? " disabled" : "") + ">"
                + (flagged ? "Flagged" : "Flag") + "</button></p>"
                + "<div id='reply'><textarea id='comment' placeholder='Comment'></textarea>"
                + "<button id='send' onclick='sendComment()'>Send</button></div>"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'/><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    // ---- ad network ----

    private Reply ads(String path) {
        switch (path) {
            case "/ads/instlist.php":
                // One install notify URL; the library fills the ## tokens and pings it.
                return json("{\"Url\":[\"" + AD_BASE + "notify.php?app_id=##APP_ID##&device_id=##DEVICE_ID##"
                        + "&ludid=##LUDID##\"]}");
            case "/ads/notify.php":
                return new Reply(200, "text/plain", "OK");
            case "/ads/topadv.php":
                // ACTION_COM 0 and a featured app shown as the library's own popup (type 2).
                return json("{\"ACTION_COM\":0,\"Message\":{\"app_icon\":\"" + AD_BASE + "icon.png\","
                        + "\"app_name\":\"Dragon Harbor\",\"app_image\":\"\",\"app_description\":"
                        + "\"Build a harbor town and sail with your guild.\",\"app_price\":\"0\",\"app_coin\":\"20\","
                        + "\"app_coin_type\":\"coins\",\"app_mc_url\":\"market://details?id=com.example.dragonharbor\","
                        + "\"feature_app_type\":2,\"feature_id\":\"fa-1\",\"oktitle\":\"Download\","
                        + "\"canceltitle\":\"Close\",\"app_title\":\"Dragon Harbor\"}}");
            case "/ads/icon.png":
                return new Reply(200, "image/png", ICON);
            default:
                return new Reply(404, "text/plain", "no such ad request");
        }
    }

    // ---- helpers ----

    private static Reply json(String text) {
        return new Reply(200, "application/json", text);
    }

    private static String param(String query, String name) {
        for (String kv : query == null ? new String[0] : query.split("&"))
            if (kv.startsWith(name + "="))
                return URLDecoder.decode(kv.substring(name.length() + 1), StandardCharsets.UTF_8);
        return null;
    }

    /** A string field of a flat JSON object, unescaped; "" when absent. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find())
            return "";
        String s = m.group(1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            if (e == 'u' && i + 4 < s.length()) {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
            }
        }
        return out.toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\')
                sb.append('\\').append(c);
            else if (c < 0x20)
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;")
                .replace("\"", "&quot;");
    }
}
