/*
 * Stand-in for the game's server: the reply lines for each request code, in the form the client's
 * parsers read them (actionKey, confirm, then the parser's lines), over one small, fixed game state:
 * player Aldric, city Highgarden at (100,100), alliance Iron Oath. Only friends, blocks and deleted
 * letters change.
 */
package com.melrolio.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.IntFunction;

final class GameReplies {

    static final String AUTH_KEY = "STANDIN-AUTH-7001";
    static final String SESSION_URL = "http://accounts.example/game";
    static final String CHAT_URL = "http://accounts.example/chat";
    static final String PVP_SECONDS = "864000";
    static final int CITY_X = 100, CITY_Y = 100;
    /** Aldric's wood oasis (map type 4, oasis kind 1 in 202). */
    static final int OASIS_X = 103, OASIS_Y = 102;

    // 319 (TaskItemSyncTask): name, type, id, level (0 = none), price, speed, attack, defence,
    // fortune. Types: 1-2 valuables, 11 ring, 21 armour, 36 sword, 51 horse, 66 book, 96 stone,
    // 97-98 chests, 101 upgradable ring, 153 VIP day, 162 speed-up, 166 silver key.
    private static final Object[] TREASURES = {
        "Gold Bar", 1, 1, 0, 5000, 0, 0, 0, 0,
        "Ruby", 2, 2, 0, 8000, 0, 0, 0, 0,
        "Ring of Fortune", 11, 11, 1, 3000, 0, 0, 0, 5,
        "Chain Mail", 21, 21, 1, 4000, 0, 0, 20, 0,
        "Long Sword", 36, 36, 1, 4000, 0, 20, 0, 0,
        "War Horse", 51, 51, 1, 4000, 10, 0, 0, 0,
        "Book of Tactics", 66, 66, 1, 6000, 5, 5, 5, 5,
        "Enhancement Stone", 96, 96, 0, 1000, 0, 0, 0, 0,
        "Silver Chest", 97, 97, 0, 2000, 0, 0, 0, 0,
        "Golden Chest", 98, 98, 0, 5000, 0, 0, 0, 0,
        "Silver Ring", 101, 101, 1, 8000, 0, 0, 0, 10,
        "VIP Day", 153, 153, 0, 500, 0, 0, 0, 0,
        "Speed-up Scroll", 162, 162, 0, 300, 0, 0, 0, 0,
        "Silver Key", 166, 166, 0, 1000, 0, 0, 0, 0,
    };
    /** Treasure shop (317): id to coin price; 251 answers the coins a purchase cost. */
    private static final Map<Integer, Integer> SHOP = new LinkedHashMap<>();

    static {
        SHOP.put(96, 40);
        SHOP.put(97, 30);
        SHOP.put(153, 50);
        SHOP.put(162, 10);
    }

    private final Map<Integer, Function<GameServerStandIn.Request, List<String>>> table = new HashMap<>();
    private final List<String> friends = new ArrayList<>();
    private final List<String> blocks = new ArrayList<>();
    private final Set<String> deletedLetters = ConcurrentHashMap.newKeySet();
    private long t0;
    // each reset publishes a newer news item, so a client that has seen the last one gets news
    private int newsVersion;

    GameReplies() {
        reset();
        Function<GameServerStandIn.Request, List<String>> login = r -> lines(AUTH_KEY, SESSION_URL, PVP_SECONDS);
        Function<GameServerStandIn.Request, List<String>> none = r -> lines();
        for (int code : new int[] {100, 101, 103, 280})
            table.put(code, login);
        // Codes whose handler reads nothing: a trailing CRLF is the line onSuccess needs.
        for (int code : new int[] {204, 205, 207, 209, 215, 216, 217, 219, 221, 223, 224, 225, 230, 234,
                237, 240, 241, 242, 244, 250, 252, 254, 259, 260, 262, 263, 264, 267, 269, 270, 271, 281,
                256, 288, 289, 291, 292, 297, 302, 310, 315, 320, 321, 322, 323, 802, 804, 806, 819, 822})
            table.put(code, none);
        table.put(231, r -> lines("7001", CHAT_URL));
        table.put(201, this::mapBlock);
        // 202 (KingdomStateLoader): city id, player name, money, coins, server time (s), flag,
        // alliance; cities (x, y, loyalty, name, people, wood, stone, iron, food, 4 troops);
        // oases (x, y, kind 1-4, level, production, 4 troops, city); fortified points (id, level,
        // x, y, production, 4 troops); refuse-war end (s, 0 = none), member state, VIP end (s).
        table.put(202, r -> {
            long now = now();
            return lines("1001", "Aldric", "25000", 150, now, "A", "Iron Oath",
                    1, CITY_X, CITY_Y, 80, "Highgarden", 650, 12000, 9000, 7000, 15000, 120, 40, 60, 10,
                    1, OASIS_X, OASIS_Y, 1, 2, 120, 20, 0, 0, 0, "Highgarden",
                    1, 1, 2, 97, 101, 50, 5, 0, 0, 0,
                    0, 1, now + 30 * 86400L, 9000, 7000);
        });
        table.put(203, r -> lines(cityJson()));
        table.put(206, r -> lines(50, 30, 40, 1, 60, 100, 20, 30, 1, 6, 1, 1, 10,
                120, 60, 100, 3, 150, 160, 50, 30, 2, 14, 1, 1, 30,
                80, 40, 60, 1, 90, 80, 35, 15, 1, 6, 3, 3, 18,
                300, 400, 200, 4, 600, 200, 80, 10, 4, 3, 5, 5, 60));
        // 212 (ResourceListCallback, the action list): actions (fight id, kind 1 = to attack, end
        // time, from x, y, to x, y, task id, 4 troops), then no alliance armies, no skills.
        table.put(212, r -> lines(1, "F1001", 1, t0 + 600, CITY_X, CITY_Y, 102, 98, "A1", 50, 20, 10, 0, 0, 0));
        table.put(213, r -> lines(0, 0, 1, 3, "Bran", "Aldric"));
        table.put(214, r -> lines(1, 0, 0, 1, 0, 10, 100, 80, 0, 5, 100, 100, 50, 0,
                1, 2, 1, 1, 0, 10, 0, 0, 0, 5, 0, 0, 0, 8, 120, 150, 80, 20));
        table.put(220, r -> lines(0, 20));
        // 222 (StateLoadHandler, the general): free points, skill points, title level (1-20),
        // 5 x (skill level, upgrade cost), speed, attack, defence, fortune (< 100), honor, max
        // honor, medal (0-5), prestige, max prestige, equipped armour, sword, horse, book, ring
        // (0 = empty; 30021 is armour 21 enhanced +2), N, N x (treasure id, count), server id,
        // speed bonus, alliance points, attack, defence, fortune bonus.
        table.put(222, r -> lines(25, 3, 5, 2, 3, 1, 2, 0, 1, 1, 2, 0, 1, 20, 35, 30, 15,
                16500, 20000, 2, 3400, 5000, 30021, 36, 51, 0, 11,
                7, 1, 2, 66, 1, 96, 5, 97, 1, 98, 1, 101, 1, 162, 3, 1, 10, 150, 20, 22, 5));
        table.put(229, r -> lines(techJson()));
        // 232 members (name, id, role 1 leader / 2 vice / 3 member, contribution, prestige); 233
        // applicants (name, level, title, contribution).
        table.put(232, r -> lines(3, "Aldric", 7001, 1, 1500, 3400, "Mira", 7002, 2, 900, 2100,
                "Gareth", 7004, 3, 300, 800));
        table.put(233, r -> lines(1, "Bran", 4, 3, 0));
        // The parser reads one record ahead; the trailing CRLF gives the last record its look-ahead.
        table.put(235, r -> lines(0, 2, "Iron Oath", 3, 12, 86400, "Hold the line", "Aldric",
                "Silver Lances", 2, 8, 3600, "Ride together", "Mira"));
        table.put(239, r -> lines(""));
        table.put(245, r -> lines(3));
        table.put(248, r -> lines(2, 2, t0 - 300, t0 + 900, 5, "9001", 51, t0 - 60, t0 + 540, 20, "9002",
                0, 1, "1", "Tower Floor 3", 1));
        table.put(255, r -> lines(0));
        // 257 (AllianceInfoHandler): mine id, level, rank, own contribution, title, role, intro,
        // leader; members only: members, applicants, created (s), money, wood, stone, iron, coins,
        // name, prestige, population boom (s), 4 troops, population, food, food use, barracks
        // level (0-18), max population, resource time, 4 mine guards, upgrade money, prestige,
        // coins, capacity, next level max population, population speed, capacity.
        table.put(257, r -> lines(1, 3, 12, 1500, "Iron Oath", 1, "Welcome, friends", "Aldric",
                3, 1, t0 - 30 * 86400L, 45000, 20000, 15000, 10000, 300, "Iron Oath", 3000, 0,
                200, 80, 60, 10, 600, 12000, 360, 3, 1000, 3600, 50, 20, 10, 0,
                60000, 5000, 100, 50000, 1200, 60, 60000));
        table.put(258, r -> lines(1, 1, t0 - 100, t0 + 500, 10, "A1"));
        // 265 mines: id, name, holding alliance, level, prestige, enabled.
        table.put(265, r -> lines(2, 1, "North Iron Mine", "Iron Oath", 2, 30, 1, 2, "East Quarry", "Silver Lances", 1, 20, 1));
        table.put(272, r -> lines(2, 1, "2024-05-01 10:00", "Mira reinforced North Iron Mine",
                2, "2024-05-02 08:30", "Aldric collected 500 iron"));
        table.put(276, r -> lines(1000));
        table.put(287, r -> lines("[{\"ACTIVITYID\":\"41\",\"ACTIVITYNAME\":\"Harvest Festival\",\"ACTIVITYTYPE\":1,"
                + "\"DESCRIPTION\":\"Gather the most food\",\"ACTIVITYSTATUS\":1,\"STARTTIME\":\"" + (t0 - 3600)
                + "\",\"ENDTIME\":\"" + (t0 + 86400) + "\",\"REWARDTIME\":\"" + (t0 + 90000) + "\",\"NEEDENROLL\":0,"
                + "\"NEEDREWARD\":1,\"SHOWMEMBERS\":1,\"USERSTATUS\":0,\"ENROLL_REQUIRE\":[],"
                + "\"REWARD_REQUIRE\":[{\"REQUIRE_TYPE\":\"1\",\"REQUIRE_VALUE1\":1000,\"REQUIRE_VALUE2\":0}],"
                + "\"REWARD\":[{\"METHOD\":\"1\",\"AWARD\":[{\"AWARDID\":11,\"AWARDVALUE\":\"1\"}]}],\"MYRANK\":\"3\"}]"));
        table.put(290, r -> lines("[{\"PAGE\":1,\"ISRANK\":1,\"MYRANK\":3,\"RANKVALUENAME\":\"Food\",\"RANKARRAY\":["
                + "{\"USERNAME\":\"Mira\",\"RANK\":1,\"VALUE\":900},{\"USERNAME\":\"Aldric\",\"RANK\":3,\"VALUE\":640,"
                + "\"ENROLL_CITY\":\"Highgarden\"}]}]"));
        Function<GameServerStandIn.Request, List<String>> fight = r -> lines("{\"round\":2,\"fieldrange\":10,"
                + "\"nextroundtime\":" + (now() + 60) + ",\"attack\":[{\"count\":100,\"command\":1,\"target\":1,\"step\":2,"
                + "\"pos\":3}],\"defense\":[{\"count\":80,\"command\":2,\"target\":1,\"step\":1,\"pos\":7}],"
                + "\"xj\":[{\"x\":1,\"y\":2,\"level\":1}],\"jt\":[{\"x\":3,\"y\":4,\"level\":1}],\"iscommander\":\"1\"}");
        table.put(293, fight);
        table.put(294, fight);
        table.put(295, r -> lines("[{\"floorsinfo\":[{\"floorid\":\"1\",\"floorname\":\"Floor 1\",\"membercount\":\"12\","
                + "\"rate\":0.5,\"award\":[{\"id\":11,\"count\":1}]}],\"mywinfloorid\":\"1\",\"nextfloorid\":\"2\","
                + "\"myrank\":\"3\",\"time\":\"" + (t0 + 3600) + "\",\"ranks\":[{\"rank\":\"1\",\"username\":\"Mira\","
                + "\"floorcount\":\"3\"}],\"nextfloorranks\":[{\"rank\":\"1\",\"username\":\"Gareth\",\"costtime\":\"120\"}]}]"));
        table.put(309, r -> lines(2, "coins_100", "100 Coins", "A pouch of 100 coins", "0.99",
                "coins_550", "550 Coins", "A chest of 550 coins", "4.99"));
        table.put(311, r -> lines(0));
        Function<GameServerStandIn.Request, List<String>> award = r -> lines("[{\"COINS\":50,\"STRING\":\"Daily reward\","
                + "\"AWARDID\":\"11\",\"AWARDCOUNT\":1,\"CHEST\":0,\"AWARDS\":[{\"ID\":\"11\",\"COUNT\":1}]}]");
        table.put(313, award);
        table.put(314, award);
        table.put(316, r -> lines("[{\"id\":96,\"count\":2},{\"id\":1,\"count\":1}]"));
        table.put(319, r -> lines(TREASURES.length / 9, Arrays.asList(TREASURES)));
        // Treasure shop and market (CabinetTypeNames, ContributorApi.openBox): ids as in 319,
        // 1001-1004 resources.
        table.put(228, r -> lines(300));
        table.put(238, r -> lines(1, 500));
        table.put(251, r -> {
            int count = r.params.size() > 1 ? parse(r.params.get(1), 1) : 1;
            return lines(count * SHOP.getOrDefault(r.params.isEmpty() ? 0 : parse(r.params.get(0), 0), 1));
        });
        table.put(303, r -> lines(1, 1, "7002", "Stonebrook", r.params.isEmpty() ? "11" : r.params.get(0),
                "2024-05-01 10:00", 1, "120.0"));
        table.put(304, r -> lines(1, 2, "7004", "Ironhold", r.params.isEmpty() ? "1001" : r.params.get(0),
                "2024-05-02 08:00", 5000, "0.5"));
        table.put(305, r -> lines(0));
        table.put(306, r -> lines(0));
        table.put(307, r -> lines(0));
        table.put(308, r -> lines(7, 1001, "0.2", "1.0", "0.5", 1002, "0.2", "1.0", "0.5", 1003, "0.3", "1.5", "0.8",
                1004, "0.1", "0.8", "0.4", 1, "50.0", "200.0", "120.0", 66, "300.0", "900.0", "600.0",
                101, "400.0", "1200.0", "800.0"));
        table.put(312, r -> lines(1, 3, 1001, 0, 2000, "0.6", "2024-05-03 09:00"));
        table.put(317, r -> {
            StringBuilder sb = new StringBuilder("[");
            SHOP.forEach((id, coin) -> sb.append(sb.length() > 1 ? "," : "").append("{\"id\":").append(id)
                    .append(",\"coin\":").append(coin).append('}'));
            return lines(sb.append(']'));
        });
        table.put(324, r -> lines("{\"goods\":[{\"id\":96,\"count\":2},{\"id\":1,\"count\":1}]}"));
        table.put(329, r -> lines(configJson()));
        table.put(940, r -> lines(tasksJson()));
        table.put(941, r -> lines(tasksJson()));
        table.put(950, r -> lines(0));
        table.put(962, r -> lines(3, 7002, "Mira", 1, "For the realm", 7004, "Gareth", 2, "Steady on",
                7001, "Aldric", 3, "Hold the line"));
        table.put(963, r -> lines(3, 12, 5, 8));
        table.put(985, r -> lines(0));
        table.put(996, r -> lines(0));
        table.put(998, this::letters);
        table.put(984, r -> {
            deletedLetters.add(r.params.isEmpty() ? "" : r.params.get(0));
            return lines();
        });
        table.put(801, r -> lines(0, 0, 0));
        table.put(809, r -> lines(1, "Stonebrook", 3, "Mira"));
        table.put(817, this::chat);
        table.put(811, r -> addName(friends, r));
        table.put(816, r -> addName(blocks, r));
        table.put(813, r -> removeName(friends, r));
        table.put(818, r -> removeName(blocks, r));
        table.put(812, r -> names(friends));
        table.put(815, r -> names(blocks));
    }

    synchronized void reset() {
        t0 = now();
        newsVersion++;
        friends.clear();
        friends.add("Mira");
        blocks.clear();
        deletedLetters.clear();
    }

    String reply(GameServerStandIn.Request r) {
        if (r.code == 997)
            return String.join("\r\n", letter(r, 1)) + "\r\n";
        Function<GameServerStandIn.Request, List<String>> f = table.get(r.code);
        List<String> out = new ArrayList<>(lines(r.code, 0));
        out.addAll(f != null ? f.apply(r) : lines());
        return String.join("\r\n", out) + "\r\n";
    }

    /** No trailing CRLF, so onError handlers that read an optional text find none. */
    String error(GameServerStandIn.Request r, int confirm) {
        if (r.code == 997)
            return String.join("\r\n", letter(r, confirm)) + "\r\n";
        return String.join("\r\n", confirm == 2 ? lines(r.code, 2, "Stand-in error") : lines(r.code, confirm));
    }

    /** News feed: three header lines, then 13 lines for the item if it is newer than ?ver=. */
    String news(String query) {
        int ver = 0;
        for (String kv : query == null ? new String[0] : query.split("&"))
            if (kv.startsWith("ver="))
                ver = parse(kv.substring(4), 0);
        List<String> out = lines("OK", ver < newsVersion ? 1 : 0, "news");
        if (ver < newsVersion)
            out.addAll(lines(newsVersion, now() - 86400, now() + 7 * 86400, "Harvest Festival",
                    "The harvest festival has begun.\nGather food for rewards.",
                    "Gather the most food before the festival ends to win treasures.", "", "", 0, 1, "", "", ""));
        return String.join("\r\n", out) + "\r\n";
    }

    // 7x7 block around (x, y): column c outer, row r inner, each cell x, y, owner, type, city,
    // level, alliance ("#" = empty).
    private List<String> mapBlock(GameServerStandIn.Request r) {
        int x = r.params.size() > 0 ? parse(r.params.get(0), CITY_X) : CITY_X;
        int y = r.params.size() > 1 ? parse(r.params.get(1), CITY_Y) : CITY_Y;
        List<String> out = new ArrayList<>();
        for (int c = 0; c < 7; c++)
            for (int row = 0; row < 7; row++) {
                int cx = x - 3 + c, cy = y - 3 + row;
                if (cx == CITY_X && cy == CITY_Y)
                    out.addAll(lines(cx, cy, "Aldric", 1, "Highgarden", 5, "Iron Oath"));
                else if (cx == 102 && cy == 98)
                    out.addAll(lines(cx, cy, "Mira", 1, "Stonebrook", 3, "Iron Oath"));
                else if (cx == 97 && cy == 101)
                    out.addAll(lines(cx, cy, "Aldric", 3, "#", 2, "Iron Oath"));
                else if (cx == OASIS_X && cy == OASIS_Y)
                    out.addAll(lines(cx, cy, "Aldric", 4, "#", 2, "Iron Oath"));
                else
                    out.addAll(lines(cx, cy, "#", (cx + cy) % 9 == 0 ? 7 : 0, "#", 0, "#"));
            }
        return out;
    }

    private List<String> letters(GameServerStandIn.Request r) {
        if (!r.params.isEmpty() && parse(r.params.get(0), 0) > 0)
            return lines(0);
        List<String> out = new ArrayList<>();
        if (!deletedLetters.contains("5002"))
            out.addAll(lines(5002, 0, "Greetings", "2024-05-01 10:00", 0, "Mira"));
        if (!deletedLetters.contains("5001"))
            out.addAll(lines(5001, 5, "Welcome to the realm", "2024-04-30 09:00", 1, "System"));
        out.add(0, String.valueOf(out.size() / 6));
        return out;
    }

    // 997 (raw upload): line 1 ignored, line 2 status (1 = found), then the 8-line record; the body
    // ends with CRLF so tail and footer sit at len-3 and len-2.
    private List<String> letter(GameServerStandIn.Request r, int status) {
        String kid = r.params.isEmpty() ? "5002" : r.params.get(0);
        boolean system = "5001".equals(kid);
        return lines(997, 0, status, kid, system ? 5 : 0, system ? "Welcome to the realm" : "Greetings",
                system ? "System" : "Mira", system ? "2024-04-30 09:00" : "2024-05-01 10:00",
                system ? "Welcome, my lord. Your city awaits." : "Well met, neighbour. Shall we trade iron for stone?",
                system ? "System" : "Mira", "");
    }

    // 817: for channels 1..3, N then N x 10 (id, name, time, msgId, text, userType, vip, alliance
    // level, alliance role, royal); only messages newer than the levels sent.
    private List<String> chat(GameServerStandIn.Request r) {
        String[][][] channels = {
            {{"7002", "Mira", "10:02", "1", "Good morning, realm!", "0", "1", "3", "2", "0"},
             {"7004", "Gareth", "10:05", "2", "Anyone for the mine?", "0", "0", "2", "0", "0"}},
            {{"7002", "Mira", "10:10", "1", "Gather at dawn", "0", "1", "3", "2", "0"}},
            {}};
        List<String> out = new ArrayList<>();
        for (int ch = 0; ch < 3; ch++) {
            int level = r.params.size() > ch ? parse(r.params.get(ch), -100) : -100;
            List<String> msgs = new ArrayList<>();
            for (String[] m : channels[ch])
                if (Integer.parseInt(m[3]) > level)
                    msgs.addAll(Arrays.asList(m));
            out.add(String.valueOf(msgs.size() / 10));
            out.addAll(msgs);
        }
        return out;
    }

    private synchronized List<String> addName(List<String> list, GameServerStandIn.Request r) {
        String name = r.params.isEmpty() ? "" : r.params.get(0);
        if (name.trim().isEmpty())
            return lines(3);
        if (list.contains(name))
            return lines(2);
        list.add(name);
        return lines(1);
    }

    private synchronized List<String> removeName(List<String> list, GameServerStandIn.Request r) {
        return lines(!r.params.isEmpty() && list.remove(r.params.get(0)) ? 1 : 0);
    }

    private synchronized List<String> names(List<String> list) {
        List<String> out = lines(list.size());
        out.addAll(list);
        return out;
    }

    // 203: building levels, troops and resources of the city; levels index the 329 config.
    private String cityJson() {
        StringBuilder sb = new StringBuilder("{");
        int[] builds = {5, 4, 3, 2, 3};
        for (int b = 1; b <= 5; b++)
            sb.append("\"build").append(b).append("\":{\"level\":").append(builds[b - 1]).append("},");
        int[] armies = {120, 40, 60, 10}, counts = {12000, 9000, 7000, 15000}, speeds = {300, 250, 200, 400};
        for (int i = 1; i <= 4; i++) {
            sb.append("\"army").append(i).append("Count\":").append(armies[i - 1]).append(',');
            sb.append("\"resource").append(i).append("Count\":").append(counts[i - 1]).append(',');
            sb.append("\"resource").append(i).append("Speed\":").append(speeds[i - 1]).append(',');
            sb.append("\"resource").append(i).append("AddonTime\":0,");
            for (int j = 1; j <= 4; j++)
                sb.append("\"rb").append(i).append(j).append("\":{\"level\":").append(Math.max(1, 4 - j)).append("},");
        }
        return sb.append("\"populationCount\":850,\"populationTimer\":60,\"resourceTime\":").append(t0).append('}').toString();
    }

    private static final String[] TECHS = {"Masonry", "Carpentry", "Smelting", "Agriculture", "Logistics",
        "Infantry Drill", "Horsemanship", "Archery", "Siegecraft", "Fortification", "Espionage"};
    private static final int[] TECH_LEVELS = {2, 1, 1, 3, 0, 1, 0, 0, 0, 1, 0};

    private static String techJson() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < TECHS.length; i++)
            sb.append(i == 0 ? "" : ",").append("{\"name\":\"").append(TECHS[i]).append("\",\"desc\":\"Improves ")
                    .append(TECHS[i].toLowerCase()).append(".\",\"level\":").append(TECH_LEVELS[i]).append('}');
        return sb.append(']').toString();
    }

    // 329: per-level cost tables (array index = level; build1 has 21 for the loyalty table), resource
    // factories under "resource"."1".."4", techs keyed by level text. Requirements are all 0 (none).
    private static String configJson() {
        String req = ",\"requireBuilding\":0,\"requireBuildingLevel\":0,\"requireResource\":0,"
                + "\"requireResourceLevel\":0,\"requireTech\":0,\"requireTechLevel\":0";
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"build1\":").append(levels(21, req, l -> ",\"maxPopulation\":" + (200 + 100 * l)
                + ",\"populationSpeed\":" + (10 + 5 * l))).append(',');
        sb.append("\"build2\":").append(levels(11, req, l -> ",\"store\":" + (5000 + 2500 * l))).append(',');
        sb.append("\"build3\":").append(levels(11, req, l -> ",\"hide\":" + (500 + 250 * l))).append(',');
        sb.append("\"build4\":").append(levels(11, req, l -> "")).append(',');
        sb.append("\"build5\":").append(levels(11, req, l -> "")).append(',');
        sb.append("\"trap\":").append(levels(6, "", l -> "")).append(',');
        sb.append("\"turret\":").append(levels(6, "", l -> "")).append(",\"resource\":{");
        for (int r = 1; r <= 4; r++)
            sb.append(r == 1 ? "" : ",").append('"').append(r).append("\":")
                    .append(levels(11, req, l -> ",\"production\":" + (50 + 30 * l) + ",\"coin\":" + (2 * l)));
        sb.append("},\"tech\":[");
        for (int t = 0; t < TECHS.length; t++) {
            sb.append(t == 0 ? "{" : ",{");
            for (int l = 0; l <= 5; l++)
                sb.append(l == 0 ? "" : ",").append('"').append(l).append("\":{\"currency\":").append(100 * l)
                        .append(",\"time\":").append(300 * l).append(req).append('}');
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    private static String levels(int count, String req, IntFunction<String> extra) {
        StringBuilder sb = new StringBuilder("[");
        for (int l = 0; l < count; l++)
            sb.append(l == 0 ? "{" : ",{").append("\"resource1\":").append(100 * l).append(",\"resource2\":").append(80 * l)
                    .append(",\"resource3\":").append(60 * l).append(",\"resource4\":").append(50 * l)
                    .append(",\"population\":").append(2 * l).append(",\"time\":").append(60 * l * l)
                    .append(req).append(extra.apply(l)).append('}');
        return sb.append(']').toString();
    }

    private static String tasksJson() {
        return "[" + task(1, 101, 0, "Build a Storage", "Upgrade the Storage to level 5",
                "A larger storage keeps more goods.") + "," + task(2, 102, 1, "Train Infantry", "Train 100 infantry",
                "Soldiers guard the city.") + "]";
    }

    private static String task(int pos, int id, int state, String name, String aim, String desc) {
        return "{\"pos\":" + pos + ",\"id\":" + id + ",\"state\":" + state + ",\"name\":\"" + name + "\",\"aim\":\""
                + aim + "\",\"desc\":\"" + desc + "\",\"bonusresource1\":500,\"bonusresource2\":500,"
                + "\"bonusresource3\":300,\"bonusresource4\":800,\"bonuscurrency\":100,\"bonusprestige\":50,"
                + "\"bonusarmypoint\":0,\"bonusskillpoint\":1,\"bonusitem\":0,\"bonusitemcount\":0,\"needtreasure1\":0,"
                + "\"needtreasure1count\":0,\"needtreasure2\":0,\"needtreasure2count\":0,\"needprestige\":0,\"bonuscoin\":5}";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<String> lines(Object... parts) {
        List<String> out = new ArrayList<>();
        for (Object p : parts)
            if (p instanceof Collection)
                for (Object o : (Collection<?>) p)
                    out.add(String.valueOf(o));
            else
                out.add(String.valueOf(p));
        return out;
    }
}
