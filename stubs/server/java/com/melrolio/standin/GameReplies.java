/*
 * Stand-in for the game's server: the reply lines for each request code, in the form the client's
 * parsers read them (actionKey, confirm, then the parser's lines), over one small, fixed game state:
 * player Aldric, city Highgarden at (100,100), alliance Iron Oath (none after withoutAlliance).
 * Only friends, blocks, protection, deleted letters, a running treasure upgrade and sped-up tasks
 * change.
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

    // 319 (TaskItemSyncTask): name, type, kind, level (0 = none), price, speed, attack, defence,
    // fortune. Types: 1-2 valuables, 11 ring, 21 armour, 36 sword, 51 horse, 66 book, 96 stone,
    // 97-98 chests, 101 upgradable ring, 129 gift pack, 134 wood crate, 153 VIP day, 162 speed-up,
    // 166 silver key. Kinds (TreausureDetailsActivity): 1 valuable, 2-6 armour, sword, horse, book,
    // ring (equipped), 10 chest opened with coins, 11 gift pack, 12 wood package, others kept.
    private static final Object[] TREASURES = {
        "Gold Bar", 1, 1, 0, 5000, 0, 0, 0, 0,
        "Ruby", 2, 1, 0, 8000, 0, 0, 0, 0,
        "Ring of Fortune", 11, 6, 1, 3000, 0, 0, 0, 5,
        "Chain Mail", 21, 2, 1, 4000, 0, 0, 20, 0,
        "Long Sword", 36, 3, 1, 4000, 0, 20, 0, 0,
        "War Horse", 51, 4, 1, 4000, 10, 0, 0, 0,
        "Book of Tactics", 66, 5, 1, 6000, 5, 5, 5, 5,
        "Enhancement Stone", 96, 8, 0, 1000, 0, 0, 0, 0,
        "Silver Chest", 97, 10, 0, 2000, 0, 0, 0, 0,
        "Golden Chest", 98, 10, 0, 5000, 0, 0, 0, 0,
        "Silver Ring", 101, 6, 1, 8000, 0, 0, 0, 10,
        "Gift Pack", 129, 11, 1, 0, 0, 0, 0, 0,
        "Wood Crate", 134, 12, 0, 500, 0, 0, 0, 0,
        "VIP Day", 153, 17, 0, 500, 0, 0, 0, 0,
        "Speed-up Scroll", 162, 18, 0, 300, 0, 0, 0, 0,
        "Silver Key", 166, 9, 0, 1000, 0, 0, 0, 0,
    };
    /** Treasure shop (317): id to coin price; 251 answers the coins a purchase cost. */
    private static final Map<Integer, Integer> SHOP = new LinkedHashMap<>();

    static {
        SHOP.put(96, 40);
        SHOP.put(97, 30);
        SHOP.put(153, 50);
        SHOP.put(162, 10);
    }

    /** The players of the realm (letters to others are refused). */
    private static final List<String> PLAYERS = Arrays.asList("Aldric", "Mira", "Gareth", "Bran");

    private final Map<Integer, Function<GameServerStandIn.Request, List<String>>> table = new HashMap<>();
    private final List<String> friends = new ArrayList<>();
    private final List<String> blocks = new ArrayList<>();
    private final Set<String> deletedLetters = ConcurrentHashMap.newKeySet();
    /** Seconds that speed-ups took off each running task, by task id. */
    private final Map<String, Long> shortened = new ConcurrentHashMap<>();
    /** The player's alliance in 202 ("#" = none). */
    private volatile String alliance;
    /** The end (s) of the protection a peace card bought (322); 0 = none. */
    private volatile long peaceUntil;
    private long t0;
    private volatile long upgradeEnd;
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
                256, 288, 289, 291, 292, 302, 310, 315, 320, 321, 802, 804, 806, 819, 822})
            table.put(code, none);
        table.put(231, r -> lines("7001", CHAT_URL));
        // 322 (a peace card): a day of protection from attacks, shown as the refuse-war end in 202
        table.put(322, r -> {
            peaceUntil = now() + 86400L;
            return lines();
        });
        table.put(201, this::mapBlock);
        // 202 (KingdomStateLoader): city id, player name, money, coins, server time (s), flag,
        // alliance; cities (x, y, loyalty, name, people = merchants, wood, stone, iron, food, 4
        // troops; Highgarden current, Ashford the second);
        // oases (x, y, kind 1-4, level, production, 4 troops, city); fortified points (id, level,
        // x, y, production, 4 troops); refuse-war end (s, 0 = none), member state, VIP end (s).
        table.put(202, r -> {
            long now = now();
            return lines("1001", "Aldric", "25000", 150, now, "A", alliance,
                    2, CITY_X, CITY_Y, 80, "Highgarden", 20, 12000, 9000, 7000, 15000, 120, 40, 60, 10,
                    98, 103, 60, "Ashford", 8, 3000, 2500, 2000, 4000, 30, 0, 15, 0,
                    1, OASIS_X, OASIS_Y, 1, 2, 120, 20, 0, 0, 0, "Highgarden",
                    1, 1, 2, 97, 101, 50, 5, 0, 0, 0,
                    peaceUntil, 1, now + 30 * 86400L, 9000, 7000);
        });
        table.put(203, r -> lines(cityJson()));
        table.put(206, r -> lines(50, 30, 40, 1, 60, 100, 20, 30, 1, 6, 1, 1, 10,
                120, 60, 100, 3, 150, 160, 50, 30, 2, 14, 1, 1, 30,
                80, 40, 60, 1, 90, 80, 35, 15, 1, 6, 3, 3, 18,
                300, 400, 200, 4, 600, 200, 80, 10, 4, 3, 5, 5, 60));
        // 212 (ResourceListCallback, the action list): actions (fight id, kind 1 = to attack /
        // 2 = attacking, end time, from x, y, to x, y, task id, 4 troops), then no alliance
        // armies, no skills.
        table.put(212, r -> lines(2, "F1001", 1, t0 + 600, CITY_X, CITY_Y, 102, 98, "A1", 50, 20, 10, 0,
                "F1002", 2, t0 + 60, CITY_X, CITY_Y, 99, 97, "A2", 80, 30, 0, 0, 0, 0));
        table.put(213, this::allianceEvents);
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
                9, 1, 2, 66, 1, 96, 5, 97, 1, 98, 1, 101, 1, 162, 3, 129, 1, 134, 1, 1, 10, 150, 20, 22, 5));
        table.put(229, r -> lines(techJson()));
        // 232 members (name, id, role 1 leader / 2 vice / 3 member, contribution, prestige); 233
        // applicants (name, level, title, contribution).
        table.put(232, r -> lines(3, "Aldric", 7001, 1, 1500, 3400, "Mira", 7002, 2, 900, 2100,
                "Gareth", 7004, 3, 300, 800));
        table.put(233, r -> lines(1, "Bran", 4, 3, 0));
        // The parser reads one record ahead; the trailing CRLF gives the last record its look-ahead.
        // 235 alliances: name, members, rank, created (s), leader, intro. Pages 0 and 1 are full
        // (25), page 2 holds the last two.
        table.put(235, r -> {
            int page = r.params.size() > 1 ? parse(r.params.get(1), 0) : 0;
            List<String> out = lines(0, page < 2 ? 25 : 2, "Iron Oath", 3, 12, 86400, "Aldric", "Hold the line",
                    "Silver Lances", 2, 8, 3600, "Mira", "Ride together");
            for (int i = 3; i <= (page < 2 ? 25 : 2); i++)
                out.addAll(lines("Band " + i, 1, 30 + i, 60, "Bran", "Small"));
            return out;
        });
        table.put(239, r -> lines(""));
        table.put(245, r -> lines(3));
        // 248 queue: the warehouse upgrade (task 9001) and infantry training (9002), less what
        // speed-ups (323) took off; a task that has ended is left out.
        table.put(248, r -> {
            long warehouseEnd = t0 + 3600 - shortened.getOrDefault("9001", 0L);
            long trainingEnd = t0 + 540 - shortened.getOrDefault("9002", 0L);
            List<String> out = lines((warehouseEnd > now() ? 1 : 0) + (trainingEnd > now() ? 1 : 0));
            if (warehouseEnd > now())
                out.addAll(lines(2, t0 - 300, warehouseEnd, 5, "9001"));
            if (trainingEnd > now())
                out.addAll(lines(51, t0 - 60, trainingEnd, 20, "9002"));
            out.addAll(lines(0, 1, "1", "Tower Floor 3", 1));
            return out;
        });
        // 323 (card 162-165: 15 minutes, 1 hour, 5 hours, all; region; task id)
        table.put(323, r -> {
            long[] seconds = {900, 3600, 18000, 864000};
            int card = r.params.isEmpty() ? 0 : parse(r.params.get(0), 0);
            if (card >= 162 && card <= 165 && r.params.size() > 2)
                shortened.merge(r.params.get(2), seconds[card - 162], Long::sum);
            return lines();
        });
        table.put(255, r -> lines(0));
        // 257 (AllianceInfoHandler): mine id, level, rank, own contribution, title, role, intro,
        // leader; members only: members, applicants, created (s), money, wood, stone, iron, coins,
        // name, prestige, population boom (s), 4 troops, population, food, food use, barracks
        // level (0-19), max population, resource time, 4 mine guards, upgrade money, prestige,
        // coins, capacity, next level max population, population speed, capacity.
        table.put(257, r -> lines(1, 3, 12, 1500, "Iron Oath", 1, "Welcome, friends", "Aldric",
                3, 1, t0 - 30 * 86400L, 45000, 20000, 15000, 10000, 300, "Iron Oath", 3000, 0,
                200, 80, 60, 10, 600, 12000, 360, 3, 1000, 3600, 50, 20, 10, 0,
                60000, 5000, 100, 50000, 1200, 60, 60000));
        table.put(258, r -> lines(1, 1, t0 - 100, t0 + 500, 10, "A1"));
        // 265 mines: id (its site on the map, 1-20), name, holding alliance, level, prestige, enabled.
        table.put(265, r -> lines(2, 1, "North Iron Mine", "Iron Oath", 2, 30, 1, 5, "East Quarry", "Silver Lances", 1, 20, 1));
        table.put(272, r -> lines(2, 1, "2024-05-01 10:00", "Mira reinforced North Iron Mine",
                2, "2024-05-02 08:30", "Aldric collected 500 iron"));
        table.put(276, r -> lines(1000));
        table.put(287, r -> lines(activitiesJson()));
        table.put(290, this::userRanks);
        Function<GameServerStandIn.Request, List<String>> fight = r -> lines("{\"round\":2,\"fieldrange\":10,"
                + "\"nextroundtime\":" + (now() + 60) + ",\"attack\":[{\"count\":100,\"command\":1,\"target\":1,\"step\":2,"
                + "\"pos\":3}],\"defense\":[{\"count\":80,\"command\":2,\"target\":1,\"step\":1,\"pos\":7}],"
                + "\"xj\":[{\"x\":1,\"y\":2,\"level\":1}],\"jt\":[{\"x\":3,\"y\":4,\"level\":1}],\"iscommander\":\"1\"}");
        table.put(293, fight);
        table.put(294, fight);
        // 295: three floors of the tower; floor 1 taken, floor 2 next, 3600 s left.
        table.put(295, r -> lines("[{\"floorsinfo\":[" + floor(1) + "," + floor(2) + "," + floor(3) + "],"
                + "\"mywinfloorid\":\"1\",\"nextfloorid\":\"2\",\"myrank\":\"3\",\"time\":\"3600\",\"ranks\":[{\"rank\":\"1\","
                + "\"username\":\"Mira\",\"floorcount\":\"3\"}],\"nextfloorranks\":[{\"rank\":\"1\",\"username\":\"Gareth\","
                + "\"costtime\":\"120\"}]}]"));
        table.put(309, r -> lines(2, "coins_100", "100 Coins", "A pouch of 100 coins", "0.99",
                "coins_550", "550 Coins", "A chest of 550 coins", "4.99"));
        // 297 starts a treasure upgrade of ten minutes; 311 answers its end (s, 0 = none).
        table.put(297, r -> {
            upgradeEnd = now() + 600;
            return lines();
        });
        table.put(311, r -> lines(upgradeEnd));
        // Daily chance: 313 shows a play (the first of the session free, then 10 coins) until a
        // chest is opened (314), then that prize until it is taken (315).
        table.put(313, r -> chance(0));
        table.put(314, r -> chance(r.params.isEmpty() ? 1 : parse(r.params.get(0), 1)));
        table.put(315, r -> {
            chanceChest = 0;
            return lines();
        });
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
        // 303 (type, page): a full first page of 25 treasure offers, then one on page 1.
        table.put(303, r -> {
            int page = r.params.size() > 1 ? parse(r.params.get(1), 0) : 0;
            List<String> out = lines(page == 0 ? 25 : 1);
            for (int i = 1; i <= (page == 0 ? 25 : 1); i++)
                out.addAll(lines(page * 100 + i, "7002", "Stonebrook", r.params.isEmpty() ? "11" : r.params.get(0),
                        "2024-05-01 10:00", 1, "120.0"));
            return out;
        });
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
        // 962 (page, rank type 0 prestige / 1 alliance / 2 title / 3 achievement): N x (rank,
        // name, score or title level, alliance or leader).
        table.put(962, r -> {
            String type = r.params.size() > 1 ? r.params.get(1) : "0";
            boolean alliances = "1".equals(type), titles = "2".equals(type);
            return alliances ? lines(2, 1, "Iron Oath", 5200, "Aldric", 2, "Silver Lances", 4100, "Bran")
                    : lines(3, 1, "Mira", titles ? 12 : 3400, "Iron Oath", 2, "Gareth", titles ? 8 : 2100,
                            "Silver Lances", 3, "Aldric", titles ? 5 : 1500, "Iron Oath");
        });
        table.put(963, r -> lines(3, 12, 5, 8));
        table.put(985, r -> lines(0));
        // 996 (a letter to a player): 1 = no such player
        table.put(996, r -> lines(PLAYERS.contains(r.params.isEmpty() ? "" : r.params.get(0)) ? 0 : 1));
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
        upgradeEnd = 0;
        peaceUntil = 0;
        newsVersion++;
        alliance = "Iron Oath";
        friends.clear();
        friends.add("Mira");
        blocks.clear();
        deletedLetters.clear();
        shortened.clear();
        chanceChest = 0;
        chancePlays = 0;
    }

    void withoutAlliance() {
        alliance = "#";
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
    // level, alliance ("#" = empty). A search by player name (third param) centres on the
    // player's city.
    private List<String> mapBlock(GameServerStandIn.Request r) {
        int x = r.params.size() > 0 ? parse(r.params.get(0), CITY_X) : CITY_X;
        int y = r.params.size() > 1 ? parse(r.params.get(1), CITY_Y) : CITY_Y;
        if (r.params.size() > 2 && r.params.get(2).equals("Mira")) {
            x = 102;
            y = 98;
        }
        List<String> out = new ArrayList<>();
        for (int c = 0; c < 7; c++)
            for (int row = 0; row < 7; row++) {
                int cx = x - 3 + c, cy = y - 3 + row;
                if (cx == CITY_X && cy == CITY_Y)
                    out.addAll(lines(cx, cy, "Aldric", 1, "Highgarden", 5, "Iron Oath"));
                else if (cx == 102 && cy == 98)
                    out.addAll(lines(cx, cy, "Mira", 1, "Stonebrook", 3, "Iron Oath"));
                else if (cx == 98 && cy == 103)
                    out.addAll(lines(cx, cy, "Aldric", 2, "Ashford", 2, "Iron Oath"));
                else if (cx == 99 && cy == 97)
                    out.addAll(lines(cx, cy, "Vorn", 1, "Blackmoor", 4, "Silver Lances"));
                else if (cx == 97 && cy == 101)
                    out.addAll(lines(cx, cy, "Aldric", 3, "#", 2, "Iron Oath"));
                else if (cx == OASIS_X && cy == OASIS_Y)
                    out.addAll(lines(cx, cy, "Aldric", 4, "#", 2, "Iron Oath"));
                else
                    out.addAll(lines(cx, cy, "#", (cx + cy) % 9 == 0 ? 7 : 0, "#", 0, "#"));
            }
        return out;
    }

    // Letters (998 headers, 997 detail): version, type (0 player, 2 war, 3 scout, 4 hunt, 5 system),
    // subject, time, status (0 unread), from, text; reports are '$' records of '#' fields.
    private static final String[][] LETTERS = {
        {"5002", "0", "Greetings", "2024-05-01 10:00", "0", "Mira", "Well met, neighbour. Shall we trade iron for stone?"},
        {"5001", "5", "Welcome to the realm", "2024-04-30 09:00", "1", "System", "Welcome, my lord. Your city awaits."},
        // header (attacker, defender, place, alliances, user war), turn 1 (infantry vs infantry:
        // 100, forward 2, lost 5, dead 3/4), battle info, despoil
        {"5003", "2", "Battle of Stonebrook", "2024-05-02 11:00", "0", "System",
            "0#Aldric#Mira#Stonebrook#Iron Oath#Silver Lances#0$1#0#0#100#2#5#3#4$50#0#Stonebrook plundered$51#1200#900#700#300"},
        // target, x, y, prestige, infantry, wood, armour +3
        {"5004", "3", "Scout report: Ironhold", "2024-05-02 12:00", "0", "System",
            "22#Gareth$20#102$21#98$0#800$11#120$15#5000$23#3"},
        // money, x, y, treasure 11, points
        {"5005", "4", "Hunt report", "2024-05-02 13:00", "0", "System", "0#450 gold$20#97$21#101$28#11$50#30"},
    };

    // 213 alliance events of a kind (1-3), a page (from 1) of 25: two unused values, N, then N x
    // (kind, time, text); page 1 is full, page 2 holds two more.
    private List<String> allianceEvents(GameServerStandIn.Request r) {
        int kind = r.params.size() > 0 ? parse(r.params.get(0), 1) : 1;
        int page = r.params.size() > 1 ? parse(r.params.get(1), 1) : 1;
        int count = page == 1 ? 25 : page == 2 ? 2 : 0;
        List<String> out = lines(0, 0, count);
        for (int i = 0; i < count; i++)
            out.addAll(lines(kind, String.format("2024-05-01 08:%02d", (page - 1) * 25 + i),
                    (kind == 1 ? "Bran asked to join, request " : kind == 2 ? "Mira donated, gift " : "Battle at the mine, report ")
                            + ((page - 1) * 25 + i + 1)));
        return out;
    }

    private List<String> letters(GameServerStandIn.Request r) {
        if (!r.params.isEmpty() && parse(r.params.get(0), 0) > 0)
            return lines(0);
        List<String> out = new ArrayList<>();
        for (String[] l : LETTERS)
            if (!deletedLetters.contains(l[0]))
                out.addAll(Arrays.asList(l).subList(0, 6));
        out.add(0, String.valueOf(out.size() / 6));
        return out;
    }

    // 997 (raw upload): line 1 ignored, line 2 status (1 = found), then the 8-line record (id, type,
    // subject, from, time, text, pic, from id); the body ends with CRLF so the last two sit at
    // len-3 and len-2.
    private List<String> letter(GameServerStandIn.Request r, int status) {
        String kid = r.params.isEmpty() ? "5002" : r.params.get(0);
        String[] l = LETTERS[0];
        for (String[] x : LETTERS)
            if (x[0].equals(kid))
                l = x;
        return lines(997, 0, status, kid, l[1], l[2], l[5], l[3], l[6], l[5], "");
    }

    // 817: for channels 1..3, N then N x 10 (id, name, time, msgId, text, userType, vip, alliance
    // level, alliance role, royal); only messages newer than the levels sent.
    private List<String> chat(GameServerStandIn.Request r) {
        String[][][] channels = {
            {{"7002", "Mira", "10:02", "1", "Good morning, realm!", "0", "1", "3", "2", "0"},
             {"7004", "Gareth", "10:05", "2", "Anyone for the mine?", "0", "0", "2", "0", "0"}},
            {{"7002", "Mira", "10:10", "1", "Gather at dawn", "0", "1", "3", "2", "0"}},
            // private: id "0" = sent to the player
            {{"0", "Mira", "10:12", "1", "Meet me at the mine", "0", "1", "3", "2", "0"}}};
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
    // factories under "resource"."1".."4", techs keyed by level text. Requirements are 0 (none) but
    // for the main building's level 6 (tech 1 at level 2: met), the barracks' level 4 (the main
    // building at level 6: unmet; 5000 wood: met) and tech 1's level 3 (tech 4 at level 4: unmet).
    private static String configJson() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"build1\":").append(levels(21, l -> require(0, 0, 0, 0, l == 6 ? 1 : 0, 2)
                + ",\"maxPopulation\":" + (200 + 100 * l) + ",\"populationSpeed\":" + (10 + 5 * l))).append(',');
        sb.append("\"build2\":").append(levels(11, l -> FREE + ",\"store\":" + (5000 + 2500 * l))).append(',');
        sb.append("\"build3\":").append(levels(11, l -> FREE + ",\"hide\":" + (500 + 250 * l))).append(',');
        sb.append("\"build4\":").append(levels(11, l -> FREE)).append(',');
        sb.append("\"build5\":").append(levels(11, l -> l == 4 ? require(1, 6, 1, 5000, 0, 0) : FREE)).append(',');
        sb.append("\"trap\":").append(levels(6, l -> "")).append(',');
        sb.append("\"turret\":").append(levels(6, l -> "")).append(",\"resource\":{");
        for (int r = 1; r <= 4; r++)
            sb.append(r == 1 ? "" : ",").append('"').append(r).append("\":")
                    .append(levels(11, l -> FREE + ",\"production\":" + (50 + 30 * l) + ",\"coin\":" + (2 * l)));
        sb.append("},\"tech\":[");
        for (int t = 0; t < TECHS.length; t++) {
            sb.append(t == 0 ? "{" : ",{");
            for (int l = 0; l <= 5; l++)
                sb.append(l == 0 ? "" : ",").append('"').append(l).append("\":{\"currency\":").append(100 * l)
                        .append(",\"time\":").append(300 * l).append(t == 0 && l == 3 ? require(0, 0, 0, 0, 4, 4)
                                : FREE).append('}');
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    private static final String FREE = require(0, 0, 0, 0, 0, 0);

    // building (1-5) and level, resource (1-4) and amount, tech (1-11) and level; 0 needs nothing
    private static String require(int building, int buildingLevel, int resource, int amount, int tech, int techLevel) {
        return ",\"requireBuilding\":" + building + ",\"requireBuildingLevel\":" + buildingLevel + ",\"requireResource\":"
                + resource + ",\"requireResourceLevel\":" + amount + ",\"requireTech\":" + tech + ",\"requireTechLevel\":" + techLevel;
    }

    private static String levels(int count, IntFunction<String> extra) {
        StringBuilder sb = new StringBuilder("[");
        for (int l = 0; l < count; l++)
            sb.append(l == 0 ? "{" : ",{").append("\"resource1\":").append(100 * l).append(",\"resource2\":").append(80 * l)
                    .append(",\"resource3\":").append(60 * l).append(",\"resource4\":").append(50 * l)
                    .append(",\"population\":").append(2 * l).append(",\"time\":").append(60 * l * l)
                    .append(extra.apply(l)).append('}');
        return sb.append(']').toString();
    }

    // 287: 41 joined with its reward ready (quit, reward, ranking), 42 not started and open to join,
    // 43 the tower (type 2, joined: enter the floors), 44 the daily chance (type 3).
    private String activitiesJson() {
        return "[" + activity(41, "Harvest Festival", 1, 2, 4, 1, "\"ENROLL_CITY\":\"Highgarden\",\"MYRANK\":\"3\","
                + "\"MYAWARD\":[{\"ID\":1008,\"COUNT\":\"200\"}],\"SPECIALAWARD\":[{\"ID\":11,\"COUNT\":\"1\"}],")
                + "," + activity(42, "Hunting Contest", 1, 1, 2, 0, "") + "," + activity(43, "Tower Conquest", 2, 2, 3, 1, "")
                + "," + activity(44, "Daily Chance", 3, 2, 0, 0, "\"COINS\":\"0\",") + "]";
    }

    private String activity(int id, String name, int type, int status, int userStatus, int showMembers, String extra) {
        return "{" + extra + "\"ACTIVITYID\":\"" + id + "\",\"ACTIVITYNAME\":\"" + name + "\",\"ACTIVITYTYPE\":" + type
                + ",\"DESCRIPTION\":\"Gather the most food\",\"ACTIVITYSTATUS\":" + status + ",\"STARTTIME\":\""
                + (status == 1 ? t0 + 7200 : t0 - 3600) + "\",\"ENDTIME\":\"" + (t0 + 86400) + "\",\"REWARDTIME\":\""
                + (t0 + 90000) + "\",\"NEEDENROLL\":1,\"NEEDREWARD\":1,\"SHOWMEMBERS\":" + showMembers + ",\"USERSTATUS\":"
                + userStatus + ",\"ENROLL_REQUIRE\":[{\"REQUIRE_TYPE\":\"prestigeIn\",\"REQUIRE_VALUE1\":1000,"
                + "\"REQUIRE_VALUE2\":0}],\"REWARD_REQUIRE\":[{\"REQUIRE_TYPE\":\"prestigeInc\",\"REQUIRE_VALUE1\":500,"
                + "\"REQUIRE_VALUE2\":0}],\"REWARD\":[{\"METHOD\":\"1\",\"AWARD\":[{\"AWARDID\":11,\"AWARDVALUE\":\"1\"}]}]}";
    }

    private static final int[] CHESTS = {1, 2, 11, 21, 36, 51, 66, 96, 97};
    private int chanceChest, chancePlays;

    private synchronized List<String> chance(int open) {
        if (open > 0) {
            chanceChest = Math.min(9, open);
            chancePlays++;
        }
        StringBuilder sb = new StringBuilder("[{\"COINS\":" + (chancePlays == 0 ? 0 : 10));
        if (chanceChest > 0)
            sb.append(",\"STRING\":\"Fortune smiles on you!\",\"AWARDID\":\"").append(CHESTS[chanceChest - 1])
                    .append("\",\"AWARDCOUNT\":").append(chanceChest).append(",\"CHEST\":").append(chanceChest);
        sb.append(",\"AWARDS\":[");
        for (int i = 0; i < CHESTS.length; i++)
            sb.append(i == 0 ? "" : ",").append("{\"ID\":\"").append(CHESTS[i]).append("\",\"COUNT\":").append(i + 1).append('}');
        return lines(sb.append("]}]"));
    }

    private static String floor(int id) {
        return "{\"floorid\":\"" + id + "\",\"floorname\":\"Floor " + id + "\",\"membercount\":\"" + (12 / id)
                + "\",\"rate\":0.5,\"award\":[{\"id\":11,\"count\":" + id + "}]}";
    }

    // 290 (alliedcode = activity, score = page): ten players a page, twelve in all; Aldric is 12th.
    private List<String> userRanks(GameServerStandIn.Request r) {
        int page = r.params.size() > 1 ? parse(r.params.get(1), 0) : 0;
        StringBuilder sb = new StringBuilder("[{\"PAGE\":" + page + ",\"ISRANK\":1,\"MYRANK\":12,"
                + "\"RANKVALUENAME\":\"Food\",\"RANKARRAY\":[");
        for (int rank = page * 10 + 1; rank <= Math.min(12, page * 10 + 10); rank++)
            sb.append(rank % 10 == 1 ? "" : ",").append("{\"USERNAME\":\"").append(rank == 12 ? "Aldric" : "Player " + rank)
                    .append("\",\"RANK\":").append(rank).append(",\"VALUE\":").append(1000 - 30 * rank).append('}');
        return lines(sb.append("]}]"));
    }

    // 941/940: task 1 is open with requirements; 2 and 3 are done (2's food reward overflows the
    // 15000 storage, 3's fits); 43 (rename) and 44 (new account) are open.
    private static String tasksJson() {
        return "[" + task(1, 101, 0, 800, 200, 11) + "," + task(2, 102, 1, 800, 0, 0) + ","
                + task(3, 103, 1, 0, 0, 0) + "," + task(43, 43, 0, 0, 0, 0) + "," + task(44, 44, 0, 0, 0, 0) + "]";
    }

    private static String task(int pos, int id, int state, int food, int needPrestige, int needTreasure) {
        return "{\"pos\":" + pos + ",\"id\":" + id + ",\"state\":" + state + ",\"name\":\"\",\"aim\":\"\","
                + "\"desc\":\"\",\"bonusresource1\":500,\"bonusresource2\":500,"
                + "\"bonusresource3\":300,\"bonusresource4\":" + food + ",\"bonuscurrency\":100,\"bonusprestige\":50,"
                + "\"bonusarmypoint\":0,\"bonusskillpoint\":1,\"bonusitem\":0,\"bonusitemcount\":0,\"needtreasure1\":"
                + needTreasure + ",\"needtreasure1count\":" + (needTreasure > 0 ? 1 : 0) + ",\"needtreasure2\":0,"
                + "\"needtreasure2count\":0,\"needprestige\":" + needPrestige + ",\"bonuscoin\":5}";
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
