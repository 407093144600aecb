/*
 * Holds a flat table of int constants, one per name, with no methods, no mutable state and nothing
 * to initialise at run time, so other code reads them by name in any order. Values start at
 * 2130837504 on the first constant and rise by exactly one per declaration to 2130838301 on the
 * last, so the 798 constants are all distinct and no two names share a value. Because each is a
 * static final int with a constant initializer, javac copies the value into every class that reads
 * it. A changed value therefore reaches callers only after they are recompiled.
 */
package com.melrolio.kingdom;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies the default
 * public one, but an instance would carry no data since every member is static.
 */
public final class DrawableResources {
	/**
	 * Base of the sequence. Every later constant equals the one declared before it plus one, so
	 * activity_icon2x is 2130837505 and addpoint, three declarations on, is 2130837507. Inserting,
	 * removing or reordering a declaration without renumbering breaks that one-step rule for
	 * everything below it.
	 */
	public static final int activity_icon = 2130837504;
	public static final int activity_icon2x = 2130837505;
	public static final int activity_template_background = 2130837506;
	public static final int addpoint = 2130837507;
	public static final int admin = 2130837508;
	/**
	 * The three alliance_event_btn_bg entries take 2130837509, 2130837510 and 2130837511 in suffix
	 * order, so the suffix 1 maps to base plus 0.
	 */
	public static final int alliance_event_btn_bg_1 = 2130837509;
	public static final int alliance_event_btn_bg_2 = 2130837510;
	public static final int alliance_event_btn_bg_3 = 2130837511;
	public static final int alliancemap = 2130837512;
	/**
	 * Pairs such as armor24/armor48 sit next to each other with values one apart, 2130837513 then
	 * 2130837514. The same 24-then-48 adjacency repeats for chest, crown, horse, key, medal and
	 * others further down.
	 */
	public static final int armor24 = 2130837513;
	public static final int armor48 = 2130837514;
	public static final int background_register = 2130837515;
	public static final int background_welcome = 2130837516;
	public static final int background_welcome_2x = 2130837517;
	public static final int backwood = 2130837518;
	public static final int backwood1 = 2130837519;
	public static final int backwood_sub_img = 2130837520;
	public static final int baoxiang = 2130837521;
	public static final int battle_field = 2130837522;
	/**
	 * From here the btn_ names mostly come as a plain entry followed by a _2x entry one higher.
	 * btn_management has no _2x partner, so btn_map starts a new pair at 2130837538 instead of
	 * continuing the even/odd pattern of the earlier pairs.
	 */
	public static final int btn_action = 2130837523;
	public static final int btn_action_2x = 2130837524;
	public static final int btn_alliance = 2130837525;
	public static final int btn_alliance_2x = 2130837526;
	public static final int btn_chat = 2130837527;
	public static final int btn_chat_2x = 2130837528;
	public static final int btn_cities = 2130837529;
	public static final int btn_cities_2x = 2130837530;
	public static final int btn_general = 2130837531;
	public static final int btn_general_2x = 2130837532;
	public static final int btn_help = 2130837533;
	public static final int btn_help_2x = 2130837534;
	public static final int btn_letter = 2130837535;
	public static final int btn_letter_2x = 2130837536;
	public static final int btn_management = 2130837537;
	public static final int btn_map = 2130837538;
	public static final int btn_map_2x = 2130837539;
	public static final int btn_rank = 2130837540;
	public static final int btn_rank_2x = 2130837541;
	public static final int btn_shop = 2130837542;
	public static final int btn_shop_2x = 2130837543;
	public static final int btn_task = 2130837544;
	public static final int btn_task_2x = 2130837545;
	public static final int btn_treasure = 2130837546;
	public static final int btn_treasure_2x = 2130837547;
	/**
	 * Constants are compile-time constant expressions, so they can serve as case labels in a
	 * switch statement. Two labels from this table can never collide, because no value repeats.
	 */
	public static final int build_fork = 2130837548;
	public static final int build_tick = 2130837549;
	public static final int button = 2130837550;
	public static final int button2 = 2130837551;
	public static final int button3 = 2130837552;
	public static final int button4 = 2130837553;
	public static final int button5 = 2130837554;
	public static final int button_chain_bg = 2130837555;
	public static final int button_welcome = 2130837556;
	public static final int button_welcome_2x = 2130837557;
	public static final int buttoniron = 2130837558;
	public static final int buttonls = 2130837559;
	public static final int buzz_logo = 2130837560;
	public static final int carbinet_block = 2130837561;
	public static final int chance_button_item = 2130837562;
	public static final int changjing_02 = 2130837563;
	public static final int chat_deliver_background = 2130837564;
	public static final int chat_importan_msg_background = 2130837565;
	public static final int chat_tab_button_background = 2130837566;
	/**
	 * chest24 is 2130837567. Values are ordered by declaration position, not by name stem, so the
	 * numeric distance between chest24 and another name depends only on how many declarations lie
	 * between them.
	 */
	public static final int chest24 = 2130837567;
	public static final int chest48 = 2130837568;
	public static final int city_food_status_red = 2130837569;
	public static final int city_food_status_yellow = 2130837570;
	public static final int close2 = 2130837571;
	public static final int close3_1 = 2130837572;
	public static final int close3_2 = 2130837573;
	public static final int close3_3 = 2130837574;
	/**
	 * A triple of coin24, coin24_2x and coin48 occupies 2130837575 to 2130837577. The _2x entry
	 * always sits between the 24 and 48 entries wherever this three-name pattern appears, as it
	 * does for food, gemstone, gold, iron, money, person, ring, stone and wood.
	 */
	public static final int coin24 = 2130837575;
	public static final int coin24_2x = 2130837576;
	public static final int coin48 = 2130837577;
	public static final int consumption24 = 2130837578;
	public static final int consumption48 = 2130837579;
	public static final int crown = 2130837580;
	public static final int crown24 = 2130837581;
	public static final int crown48 = 2130837582;
	/**
	 * Single entries such as dialog480 take one value each and shift everything after them by one.
	 */
	public static final int dialog480 = 2130837583;
	public static final int dialog_template_bg = 2130837584;
	public static final int divider_horizontal_bright = 2130837585;
	public static final int divider_horizontal_dark_opaque = 2130837586;
	public static final int double_line = 2130837587;
	public static final int down = 2130837588;
	/**
	 * The eagle_back_NN run uses triples of base, _2x and _3x, so base = 2130837589 + 3 × (NN −
	 * 1), _2x = base + 1 and _3x = base + 2. For NN = 30 that gives 2130837589 + 87 = 2130837676,
	 * which matches eagle_back_30. Any offset arithmetic over this run holds only while all 30
	 * triples stay complete and contiguous.
	 */
	public static final int eagle_back_01 = 2130837589;
	public static final int eagle_back_01_2x = 2130837590;
	public static final int eagle_back_01_3x = 2130837591;
	public static final int eagle_back_02 = 2130837592;
	public static final int eagle_back_02_2x = 2130837593;
	public static final int eagle_back_02_3x = 2130837594;
	public static final int eagle_back_03 = 2130837595;
	public static final int eagle_back_03_2x = 2130837596;
	public static final int eagle_back_03_3x = 2130837597;
	public static final int eagle_back_04 = 2130837598;
	public static final int eagle_back_04_2x = 2130837599;
	public static final int eagle_back_04_3x = 2130837600;
	public static final int eagle_back_05 = 2130837601;
	public static final int eagle_back_05_2x = 2130837602;
	public static final int eagle_back_05_3x = 2130837603;
	public static final int eagle_back_06 = 2130837604;
	public static final int eagle_back_06_2x = 2130837605;
	public static final int eagle_back_06_3x = 2130837606;
	public static final int eagle_back_07 = 2130837607;
	public static final int eagle_back_07_2x = 2130837608;
	public static final int eagle_back_07_3x = 2130837609;
	public static final int eagle_back_08 = 2130837610;
	public static final int eagle_back_08_2x = 2130837611;
	public static final int eagle_back_08_3x = 2130837612;
	public static final int eagle_back_09 = 2130837613;
	public static final int eagle_back_09_2x = 2130837614;
	public static final int eagle_back_09_3x = 2130837615;
	public static final int eagle_back_10 = 2130837616;
	public static final int eagle_back_10_2x = 2130837617;
	public static final int eagle_back_10_3x = 2130837618;
	public static final int eagle_back_11 = 2130837619;
	public static final int eagle_back_11_2x = 2130837620;
	public static final int eagle_back_11_3x = 2130837621;
	public static final int eagle_back_12 = 2130837622;
	public static final int eagle_back_12_2x = 2130837623;
	public static final int eagle_back_12_3x = 2130837624;
	public static final int eagle_back_13 = 2130837625;
	public static final int eagle_back_13_2x = 2130837626;
	public static final int eagle_back_13_3x = 2130837627;
	public static final int eagle_back_14 = 2130837628;
	public static final int eagle_back_14_2x = 2130837629;
	public static final int eagle_back_14_3x = 2130837630;
	public static final int eagle_back_15 = 2130837631;
	public static final int eagle_back_15_2x = 2130837632;
	public static final int eagle_back_15_3x = 2130837633;
	public static final int eagle_back_16 = 2130837634;
	public static final int eagle_back_16_2x = 2130837635;
	public static final int eagle_back_16_3x = 2130837636;
	public static final int eagle_back_17 = 2130837637;
	public static final int eagle_back_17_2x = 2130837638;
	public static final int eagle_back_17_3x = 2130837639;
	public static final int eagle_back_18 = 2130837640;
	public static final int eagle_back_18_2x = 2130837641;
	public static final int eagle_back_18_3x = 2130837642;
	public static final int eagle_back_19 = 2130837643;
	public static final int eagle_back_19_2x = 2130837644;
	public static final int eagle_back_19_3x = 2130837645;
	public static final int eagle_back_20 = 2130837646;
	public static final int eagle_back_20_2x = 2130837647;
	public static final int eagle_back_20_3x = 2130837648;
	public static final int eagle_back_21 = 2130837649;
	public static final int eagle_back_21_2x = 2130837650;
	public static final int eagle_back_21_3x = 2130837651;
	public static final int eagle_back_22 = 2130837652;
	public static final int eagle_back_22_2x = 2130837653;
	public static final int eagle_back_22_3x = 2130837654;
	public static final int eagle_back_23 = 2130837655;
	public static final int eagle_back_23_2x = 2130837656;
	public static final int eagle_back_23_3x = 2130837657;
	public static final int eagle_back_24 = 2130837658;
	public static final int eagle_back_24_2x = 2130837659;
	public static final int eagle_back_24_3x = 2130837660;
	public static final int eagle_back_25 = 2130837661;
	public static final int eagle_back_25_2x = 2130837662;
	public static final int eagle_back_25_3x = 2130837663;
	public static final int eagle_back_26 = 2130837664;
	public static final int eagle_back_26_2x = 2130837665;
	public static final int eagle_back_26_3x = 2130837666;
	public static final int eagle_back_27 = 2130837667;
	public static final int eagle_back_27_2x = 2130837668;
	public static final int eagle_back_27_3x = 2130837669;
	public static final int eagle_back_28 = 2130837670;
	public static final int eagle_back_28_2x = 2130837671;
	public static final int eagle_back_28_3x = 2130837672;
	public static final int eagle_back_29 = 2130837673;
	public static final int eagle_back_29_2x = 2130837674;
	public static final int eagle_back_29_3x = 2130837675;
	/**
	 * Last triple of the eagle_back run. The next declaration, edit, takes 2130837679, one past
	 * eagle_back_30_3x.
	 */
	public static final int eagle_back_30 = 2130837676;
	public static final int eagle_back_30_2x = 2130837677;
	public static final int eagle_back_30_3x = 2130837678;
	public static final int edit = 2130837679;
	public static final int enhancestone24 = 2130837680;
	public static final int enhancestone48 = 2130837681;
	public static final int expert = 2130837682;
	public static final int facebook_icon = 2130837683;
	public static final int facebooklogin = 2130837684;
	/**
	 * fire_back_NN follows the same triple layout over 12 numbers: base = 2130837685 + 3 × (NN −
	 * 1). For NN = 12 that gives 2130837685 + 33 = 2130837718, matching fire_back_12.
	 */
	public static final int fire_back_01 = 2130837685;
	public static final int fire_back_01_2x = 2130837686;
	public static final int fire_back_01_3x = 2130837687;
	public static final int fire_back_02 = 2130837688;
	public static final int fire_back_02_2x = 2130837689;
	public static final int fire_back_02_3x = 2130837690;
	public static final int fire_back_03 = 2130837691;
	public static final int fire_back_03_2x = 2130837692;
	public static final int fire_back_03_3x = 2130837693;
	public static final int fire_back_04 = 2130837694;
	public static final int fire_back_04_2x = 2130837695;
	public static final int fire_back_04_3x = 2130837696;
	public static final int fire_back_05 = 2130837697;
	public static final int fire_back_05_2x = 2130837698;
	public static final int fire_back_05_3x = 2130837699;
	public static final int fire_back_06 = 2130837700;
	public static final int fire_back_06_2x = 2130837701;
	public static final int fire_back_06_3x = 2130837702;
	public static final int fire_back_07 = 2130837703;
	public static final int fire_back_07_2x = 2130837704;
	public static final int fire_back_07_3x = 2130837705;
	public static final int fire_back_08 = 2130837706;
	public static final int fire_back_08_2x = 2130837707;
	public static final int fire_back_08_3x = 2130837708;
	public static final int fire_back_09 = 2130837709;
	public static final int fire_back_09_2x = 2130837710;
	public static final int fire_back_09_3x = 2130837711;
	public static final int fire_back_10 = 2130837712;
	public static final int fire_back_10_2x = 2130837713;
	public static final int fire_back_10_3x = 2130837714;
	public static final int fire_back_11 = 2130837715;
	public static final int fire_back_11_2x = 2130837716;
	public static final int fire_back_11_3x = 2130837717;
	public static final int fire_back_12 = 2130837718;
	public static final int fire_back_12_2x = 2130837719;
	public static final int fire_back_12_3x = 2130837720;
	/**
	 * Follows fire_back_12_3x (2130837720) by one, closing the fire_back run at 36 consecutive
	 * values.
	 */
	public static final int floors_bg_bitmap = 2130837721;
	public static final int food24 = 2130837722;
	public static final int food24_2x = 2130837723;
	public static final int food48 = 2130837724;
	public static final int gemstone24 = 2130837725;
	public static final int gemstone24_2x = 2130837726;
	public static final int gemstone48 = 2130837727;
	/**
	 * The giftpackN_24 and giftpackN_48 entries alternate. giftpackN_24 = 2130837728 + 2 × (N − 1)
	 * and giftpackN_48 is one more, so giftpack5_24 is 2130837736 and giftpack5_48 is 2130837737.
	 */
	public static final int giftpack1_24 = 2130837728;
	public static final int giftpack1_48 = 2130837729;
	public static final int giftpack2_24 = 2130837730;
	public static final int giftpack2_48 = 2130837731;
	public static final int giftpack3_24 = 2130837732;
	public static final int giftpack3_48 = 2130837733;
	public static final int giftpack4_24 = 2130837734;
	public static final int giftpack4_48 = 2130837735;
	public static final int giftpack5_24 = 2130837736;
	public static final int giftpack5_48 = 2130837737;
	public static final int gold24 = 2130837738;
	public static final int gold24_2x = 2130837739;
	public static final int gold48 = 2130837740;
	public static final int goldenchest24 = 2130837741;
	public static final int goldenchest24_2x = 2130837742;
	public static final int goldenchest48 = 2130837743;
	public static final int gray = 2130837744;
	public static final int green = 2130837745;
	public static final int guide_back = 2130837746;
	public static final int guide_girl = 2130837747;
	public static final int melrolio_notification = 2130837748;
	/**
	 * hint_00 through hint_29 are consecutive single entries: hint_NN = 2130837749 + NN, so
	 * hint_29 is 2130837778.
	 */
	public static final int hint_00 = 2130837749;
	public static final int hint_01 = 2130837750;
	public static final int hint_02 = 2130837751;
	public static final int hint_03 = 2130837752;
	public static final int hint_04 = 2130837753;
	public static final int hint_05 = 2130837754;
	public static final int hint_06 = 2130837755;
	public static final int hint_07 = 2130837756;
	public static final int hint_08 = 2130837757;
	public static final int hint_09 = 2130837758;
	public static final int hint_10 = 2130837759;
	public static final int hint_11 = 2130837760;
	public static final int hint_12 = 2130837761;
	public static final int hint_13 = 2130837762;
	public static final int hint_14 = 2130837763;
	public static final int hint_15 = 2130837764;
	public static final int hint_16 = 2130837765;
	public static final int hint_17 = 2130837766;
	public static final int hint_18 = 2130837767;
	public static final int hint_19 = 2130837768;
	public static final int hint_20 = 2130837769;
	public static final int hint_21 = 2130837770;
	public static final int hint_22 = 2130837771;
	public static final int hint_23 = 2130837772;
	public static final int hint_24 = 2130837773;
	public static final int hint_25 = 2130837774;
	public static final int hint_26 = 2130837775;
	public static final int hint_27 = 2130837776;
	public static final int hint_28 = 2130837777;
	public static final int hint_29 = 2130837778;
	/**
	 * hint_48 breaks the hint_NN formula. The formula would give 2130837797, but it takes
	 * 2130837779, simply the next value after hint_29, because no hint_30 to hint_47 entries
	 * exist.
	 */
	public static final int hint_48 = 2130837779;
	/**
	 * The eight hint_arrow_ entries run from 2130837780 to 2130837787 in declaration order. Their
	 * suffixes are used as they stand and carry no numeric relation to the values.
	 */
	public static final int hint_arrow_e = 2130837780;
	public static final int hint_arrow_en = 2130837781;
	public static final int hint_arrow_es = 2130837782;
	public static final int hint_arrow_n = 2130837783;
	public static final int hint_arrow_s = 2130837784;
	public static final int hint_arrow_w = 2130837785;
	public static final int hint_arrow_wn = 2130837786;
	public static final int hint_arrow_ws = 2130837787;
	public static final int horse24 = 2130837788;
	public static final int horse48 = 2130837789;
	public static final int ic_button_close = 2130837790;
	public static final int ic_button_enchance = 2130837791;
	public static final int ic_kingdom_radio_button = 2130837792;
	public static final int ic_list_selector_bg = 2130837793;
	public static final int ic_shape_mine_map_depot_bg = 2130837794;
	public static final int ic_tab_background = 2130837795;
	public static final int ic_tab_button = 2130837796;
	/**
	 * icon is a separate constant from activity_icon and notification_icon, with a distinct value,
	 * 2130837797.
	 */
	public static final int icon = 2130837797;
	public static final int iconnum1 = 2130837798;
	public static final int iconnum2 = 2130837799;
	public static final int iconnum_round = 2130837800;
	public static final int inapppurchase = 2130837801;
	public static final int iron24 = 2130837802;
	public static final int iron24_2x = 2130837803;
	public static final int iron48 = 2130837804;
	/**
	 * Entries with non-English stems such as this one follow the same one-step numbering as the
	 * rest. Their values depend only on position.
	 */
	public static final int jingyantiao01 = 2130837805;
	public static final int jingyantiao02 = 2130837806;
	public static final int judian_03 = 2130837807;
	public static final int key24 = 2130837808;
	public static final int key48 = 2130837809;
	public static final int kingdom_banner = 2130837810;
	public static final int kingdom_banner_2x = 2130837811;
	public static final int kingdom_radio_chosed = 2130837812;
	public static final int kingdom_radio_unchosed = 2130837813;
	public static final int level_button_bg = 2130837814;
	public static final int logout = 2130837815;
	public static final int logout_button = 2130837816;
	public static final int logout_down = 2130837817;
	public static final int long_button_background = 2130837818;
	public static final int main_back = 2130837819;
	public static final int main_back_2x = 2130837820;
	public static final int main_back_3x = 2130837821;
	public static final int main_button_bg = 2130837822;
	public static final int main_button_bg_2x = 2130837823;
	public static final int main_button_bg_3x = 2130837824;
	public static final int manual24 = 2130837825;
	public static final int manual48 = 2130837826;
	public static final int map_border = 2130837827;
	public static final int map_init_bg = 2130837828;
	public static final int mapbox = 2130837829;
	/**
	 * maptile0 to maptile9 are ten consecutive values, so maptileK = 2130837830 + K for K in 0..9.
	 * For example maptile7 is 2130837837.
	 */
	public static final int maptile0 = 2130837830;
	public static final int maptile1 = 2130837831;
	public static final int maptile2 = 2130837832;
	public static final int maptile3 = 2130837833;
	public static final int maptile4 = 2130837834;
	public static final int maptile5 = 2130837835;
	public static final int maptile6 = 2130837836;
	public static final int maptile7 = 2130837837;
	public static final int maptile8 = 2130837838;
	public static final int maptile9 = 2130837839;
	public static final int mask120 = 2130837840;
	public static final int medal24 = 2130837841;
	public static final int medal48 = 2130837842;
	/**
	 * medal_01 to medal_05 run from 2130837843 to 2130837847, so medal_0N = 2130837842 + N. They
	 * are separate from medal24 and medal48 just above.
	 */
	public static final int medal_01 = 2130837843;
	public static final int medal_02 = 2130837844;
	public static final int medal_03 = 2130837845;
	public static final int medal_04 = 2130837846;
	public static final int medal_05 = 2130837847;
	public static final int menu = 2130837848;
	public static final int menuscript = 2130837849;
	/**
	 * The menuup_ names mostly come in plain/_2x pairs. menuup_5 has no _2x partner, and
	 * menuup_5_01 and menuup_5_02 each have their own _2x entry, so the pairs after menuup_5 are
	 * shifted by one compared with a strict pairing from menuup_1.
	 */
	public static final int menuup_1 = 2130837850;
	public static final int menuup_1_2x = 2130837851;
	public static final int menuup_2 = 2130837852;
	public static final int menuup_2_2x = 2130837853;
	public static final int menuup_3 = 2130837854;
	public static final int menuup_3_2x = 2130837855;
	public static final int menuup_4 = 2130837856;
	public static final int menuup_4_2x = 2130837857;
	public static final int menuup_5 = 2130837858;
	public static final int menuup_5_01 = 2130837859;
	public static final int menuup_5_01_2x = 2130837860;
	public static final int menuup_5_02 = 2130837861;
	public static final int menuup_5_02_2x = 2130837862;
	/**
	 * This pair ends the menuup_ group at 2130837864. message follows at 2130837865.
	 */
	public static final int menuup_6_android = 2130837863;
	public static final int menuup_6_android_2x = 2130837864;
	public static final int message = 2130837865;
	/**
	 * mill_back_NN repeats the eagle_back triple layout: base = 2130837866 + 3 × (NN − 1). For NN
	 * = 30 that gives 2130837866 + 87 = 2130837953, matching mill_back_30, with _3x at 2130837955.
	 */
	public static final int mill_back_01 = 2130837866;
	public static final int mill_back_01_2x = 2130837867;
	public static final int mill_back_01_3x = 2130837868;
	public static final int mill_back_02 = 2130837869;
	public static final int mill_back_02_2x = 2130837870;
	public static final int mill_back_02_3x = 2130837871;
	public static final int mill_back_03 = 2130837872;
	public static final int mill_back_03_2x = 2130837873;
	public static final int mill_back_03_3x = 2130837874;
	public static final int mill_back_04 = 2130837875;
	public static final int mill_back_04_2x = 2130837876;
	public static final int mill_back_04_3x = 2130837877;
	public static final int mill_back_05 = 2130837878;
	public static final int mill_back_05_2x = 2130837879;
	public static final int mill_back_05_3x = 2130837880;
	public static final int mill_back_06 = 2130837881;
	public static final int mill_back_06_2x = 2130837882;
	public static final int mill_back_06_3x = 2130837883;
	public static final int mill_back_07 = 2130837884;
	public static final int mill_back_07_2x = 2130837885;
	public static final int mill_back_07_3x = 2130837886;
	public static final int mill_back_08 = 2130837887;
	public static final int mill_back_08_2x = 2130837888;
	public static final int mill_back_08_3x = 2130837889;
	public static final int mill_back_09 = 2130837890;
	public static final int mill_back_09_2x = 2130837891;
	public static final int mill_back_09_3x = 2130837892;
	public static final int mill_back_10 = 2130837893;
	public static final int mill_back_10_2x = 2130837894;
	public static final int mill_back_10_3x = 2130837895;
	public static final int mill_back_11 = 2130837896;
	public static final int mill_back_11_2x = 2130837897;
	public static final int mill_back_11_3x = 2130837898;
	public static final int mill_back_12 = 2130837899;
	public static final int mill_back_12_2x = 2130837900;
	public static final int mill_back_12_3x = 2130837901;
	public static final int mill_back_13 = 2130837902;
	public static final int mill_back_13_2x = 2130837903;
	public static final int mill_back_13_3x = 2130837904;
	public static final int mill_back_14 = 2130837905;
	public static final int mill_back_14_2x = 2130837906;
	public static final int mill_back_14_3x = 2130837907;
	public static final int mill_back_15 = 2130837908;
	public static final int mill_back_15_2x = 2130837909;
	public static final int mill_back_15_3x = 2130837910;
	public static final int mill_back_16 = 2130837911;
	public static final int mill_back_16_2x = 2130837912;
	public static final int mill_back_16_3x = 2130837913;
	public static final int mill_back_17 = 2130837914;
	public static final int mill_back_17_2x = 2130837915;
	public static final int mill_back_17_3x = 2130837916;
	public static final int mill_back_18 = 2130837917;
	public static final int mill_back_18_2x = 2130837918;
	public static final int mill_back_18_3x = 2130837919;
	public static final int mill_back_19 = 2130837920;
	public static final int mill_back_19_2x = 2130837921;
	public static final int mill_back_19_3x = 2130837922;
	public static final int mill_back_20 = 2130837923;
	public static final int mill_back_20_2x = 2130837924;
	public static final int mill_back_20_3x = 2130837925;
	public static final int mill_back_21 = 2130837926;
	public static final int mill_back_21_2x = 2130837927;
	public static final int mill_back_21_3x = 2130837928;
	public static final int mill_back_22 = 2130837929;
	public static final int mill_back_22_2x = 2130837930;
	public static final int mill_back_22_3x = 2130837931;
	public static final int mill_back_23 = 2130837932;
	public static final int mill_back_23_2x = 2130837933;
	public static final int mill_back_23_3x = 2130837934;
	public static final int mill_back_24 = 2130837935;
	public static final int mill_back_24_2x = 2130837936;
	public static final int mill_back_24_3x = 2130837937;
	public static final int mill_back_25 = 2130837938;
	public static final int mill_back_25_2x = 2130837939;
	public static final int mill_back_25_3x = 2130837940;
	public static final int mill_back_26 = 2130837941;
	public static final int mill_back_26_2x = 2130837942;
	public static final int mill_back_26_3x = 2130837943;
	public static final int mill_back_27 = 2130837944;
	public static final int mill_back_27_2x = 2130837945;
	public static final int mill_back_27_3x = 2130837946;
	public static final int mill_back_28 = 2130837947;
	public static final int mill_back_28_2x = 2130837948;
	public static final int mill_back_28_3x = 2130837949;
	public static final int mill_back_29 = 2130837950;
	public static final int mill_back_29_2x = 2130837951;
	public static final int mill_back_29_3x = 2130837952;
	public static final int mill_back_30 = 2130837953;
	public static final int mill_back_30_2x = 2130837954;
	public static final int mill_back_30_3x = 2130837955;
	/**
	 * money24, money24_2x and money48 take 2130837956 to 2130837958 in the usual 24, 24_2x, 48
	 * order.
	 */
	public static final int money24 = 2130837956;
	public static final int money24_2x = 2130837957;
	public static final int money48 = 2130837958;
	public static final int netbad = 2130837959;
	public static final int netok = 2130837960;
	public static final int notice_read = 2130837961;
	public static final int notice_unread = 2130837962;
	public static final int notification_icon = 2130837963;
	public static final int oblate_button = 2130837964;
	public static final int ou_close_button = 2130837965;
	public static final int ou_custom_featured_background = 2130837966;
	public static final int page_down = 2130837967;
	public static final int page_up = 2130837968;
	public static final int person24 = 2130837969;
	public static final int person24_2x = 2130837970;
	public static final int person48 = 2130837971;
	public static final int rankbank = 2130837972;
	public static final int register_tile_background = 2130837973;
	/**
	 * The nine resource_ entries are consecutive from 2130837974 (resource_coin) to 2130837982
	 * (resource_wood) and are distinct from the coin24, wood24 and similar constants elsewhere.
	 */
	public static final int resource_coin = 2130837974;
	public static final int resource_consumption = 2130837975;
	public static final int resource_crop = 2130837976;
	public static final int resource_iron = 2130837977;
	public static final int resource_man = 2130837978;
	public static final int resource_money = 2130837979;
	public static final int resource_stone = 2130837980;
	public static final int resource_time = 2130837981;
	public static final int resource_wood = 2130837982;
	public static final int ring24 = 2130837983;
	public static final int ring24_2x = 2130837984;
	public static final int ring48 = 2130837985;
	public static final int round1 = 2130837986;
	public static final int round2 = 2130837987;
	public static final int round_rect_bg = 2130837988;
	/**
	 * s_eagle_back_NN is a separate run with its own values, not an alias of eagle_back_NN. base =
	 * 2130837989 + 3 × (NN − 1), so s_eagle_back_04 is 2130837998. This is the run where values
	 * cross from 21308379xx to 2130838000, at s_eagle_back_04_3x.
	 */
	public static final int s_eagle_back_01 = 2130837989;
	public static final int s_eagle_back_01_2x = 2130837990;
	public static final int s_eagle_back_01_3x = 2130837991;
	public static final int s_eagle_back_02 = 2130837992;
	public static final int s_eagle_back_02_2x = 2130837993;
	public static final int s_eagle_back_02_3x = 2130837994;
	public static final int s_eagle_back_03 = 2130837995;
	public static final int s_eagle_back_03_2x = 2130837996;
	public static final int s_eagle_back_03_3x = 2130837997;
	public static final int s_eagle_back_04 = 2130837998;
	public static final int s_eagle_back_04_2x = 2130837999;
	public static final int s_eagle_back_04_3x = 2130838000;
	public static final int s_eagle_back_05 = 2130838001;
	public static final int s_eagle_back_05_2x = 2130838002;
	public static final int s_eagle_back_05_3x = 2130838003;
	public static final int s_eagle_back_06 = 2130838004;
	public static final int s_eagle_back_06_2x = 2130838005;
	public static final int s_eagle_back_06_3x = 2130838006;
	public static final int s_eagle_back_07 = 2130838007;
	public static final int s_eagle_back_07_2x = 2130838008;
	public static final int s_eagle_back_07_3x = 2130838009;
	public static final int s_eagle_back_08 = 2130838010;
	public static final int s_eagle_back_08_2x = 2130838011;
	public static final int s_eagle_back_08_3x = 2130838012;
	public static final int s_eagle_back_09 = 2130838013;
	public static final int s_eagle_back_09_2x = 2130838014;
	public static final int s_eagle_back_09_3x = 2130838015;
	public static final int s_eagle_back_10 = 2130838016;
	public static final int s_eagle_back_10_2x = 2130838017;
	public static final int s_eagle_back_10_3x = 2130838018;
	public static final int s_eagle_back_11 = 2130838019;
	public static final int s_eagle_back_11_2x = 2130838020;
	public static final int s_eagle_back_11_3x = 2130838021;
	public static final int s_eagle_back_12 = 2130838022;
	public static final int s_eagle_back_12_2x = 2130838023;
	public static final int s_eagle_back_12_3x = 2130838024;
	public static final int s_eagle_back_13 = 2130838025;
	public static final int s_eagle_back_13_2x = 2130838026;
	public static final int s_eagle_back_13_3x = 2130838027;
	public static final int s_eagle_back_14 = 2130838028;
	public static final int s_eagle_back_14_2x = 2130838029;
	public static final int s_eagle_back_14_3x = 2130838030;
	public static final int s_eagle_back_15 = 2130838031;
	public static final int s_eagle_back_15_2x = 2130838032;
	public static final int s_eagle_back_15_3x = 2130838033;
	public static final int s_eagle_back_16 = 2130838034;
	public static final int s_eagle_back_16_2x = 2130838035;
	public static final int s_eagle_back_16_3x = 2130838036;
	public static final int s_eagle_back_17 = 2130838037;
	public static final int s_eagle_back_17_2x = 2130838038;
	public static final int s_eagle_back_17_3x = 2130838039;
	public static final int s_eagle_back_18 = 2130838040;
	public static final int s_eagle_back_18_2x = 2130838041;
	public static final int s_eagle_back_18_3x = 2130838042;
	public static final int s_eagle_back_19 = 2130838043;
	public static final int s_eagle_back_19_2x = 2130838044;
	public static final int s_eagle_back_19_3x = 2130838045;
	public static final int s_eagle_back_20 = 2130838046;
	public static final int s_eagle_back_20_2x = 2130838047;
	public static final int s_eagle_back_20_3x = 2130838048;
	public static final int s_eagle_back_21 = 2130838049;
	public static final int s_eagle_back_21_2x = 2130838050;
	public static final int s_eagle_back_21_3x = 2130838051;
	public static final int s_eagle_back_22 = 2130838052;
	public static final int s_eagle_back_22_2x = 2130838053;
	public static final int s_eagle_back_22_3x = 2130838054;
	public static final int s_eagle_back_23 = 2130838055;
	public static final int s_eagle_back_23_2x = 2130838056;
	public static final int s_eagle_back_23_3x = 2130838057;
	public static final int s_eagle_back_24 = 2130838058;
	public static final int s_eagle_back_24_2x = 2130838059;
	public static final int s_eagle_back_24_3x = 2130838060;
	public static final int s_eagle_back_25 = 2130838061;
	public static final int s_eagle_back_25_2x = 2130838062;
	public static final int s_eagle_back_25_3x = 2130838063;
	public static final int s_eagle_back_26 = 2130838064;
	public static final int s_eagle_back_26_2x = 2130838065;
	public static final int s_eagle_back_26_3x = 2130838066;
	public static final int s_eagle_back_27 = 2130838067;
	public static final int s_eagle_back_27_2x = 2130838068;
	public static final int s_eagle_back_27_3x = 2130838069;
	public static final int s_eagle_back_28 = 2130838070;
	public static final int s_eagle_back_28_2x = 2130838071;
	public static final int s_eagle_back_28_3x = 2130838072;
	public static final int s_eagle_back_29 = 2130838073;
	public static final int s_eagle_back_29_2x = 2130838074;
	public static final int s_eagle_back_29_3x = 2130838075;
	/**
	 * Last triple of the s_eagle_back run: 2130837989 + 87 = 2130838076 for the base, with _3x at
	 * 2130838078.
	 */
	public static final int s_eagle_back_30 = 2130838076;
	public static final int s_eagle_back_30_2x = 2130838077;
	public static final int s_eagle_back_30_3x = 2130838078;
	public static final int scepter24 = 2130838079;
	public static final int scepter48 = 2130838080;
	public static final int seekbar_bg = 2130838081;
	public static final int seekbar_thumb = 2130838082;
	public static final int silverchest24 = 2130838083;
	public static final int silverchest48 = 2130838084;
	public static final int single_line = 2130838085;
	public static final int skill_break_cranny = 2130838086;
	public static final int skill_convince = 2130838087;
	public static final int skill_heal = 2130838088;
	public static final int skill_hidden_attack = 2130838089;
	public static final int skill_unlock_chest = 2130838090;
	public static final int small_button = 2130838091;
	/**
	 * star0 and star1 (2130838092, 2130838093) are separate names from star_1 to star_3
	 * (2130838094 to 2130838096). star1 and star_1 are two different constants with different
	 * values.
	 */
	public static final int star0 = 2130838092;
	public static final int star1 = 2130838093;
	public static final int star_1 = 2130838094;
	public static final int star_2 = 2130838095;
	public static final int star_3 = 2130838096;
	public static final int stone24 = 2130838097;
	public static final int stone24_2x = 2130838098;
	public static final int stone48 = 2130838099;
	public static final int support = 2130838100;
	public static final int sword24 = 2130838101;
	public static final int sword48 = 2130838102;
	public static final int tab_button_background = 2130838103;
	public static final int time24 = 2130838104;
	public static final int time48 = 2130838105;
	public static final int title_bar_background = 2130838106;
	public static final int trap = 2130838107;
	public static final int trap_building = 2130838108;
	public static final int trapturret1 = 2130838109;
	public static final int trapturret2 = 2130838110;
	public static final int treasure24 = 2130838111;
	public static final int treasure48 = 2130838112;
	/**
	 * The treasure_ group holds its entries in one contiguous block from 2130838113 to 2130838185.
	 */
	public static final int treasure_armor = 2130838113;
	public static final int treasure_book = 2130838114;
	public static final int treasure_chest = 2130838115;
	public static final int treasure_crown = 2130838116;
	public static final int treasure_disc = 2130838117;
	public static final int treasure_empty = 2130838118;
	public static final int treasure_enhancement_gift = 2130838119;
	public static final int treasure_first_iap_reward = 2130838120;
	public static final int treasure_food_package_big = 2130838121;
	public static final int treasure_food_package_mid = 2130838122;
	public static final int treasure_food_package_small = 2130838123;
	public static final int treasure_food_package_super = 2130838124;
	/**
	 * treasure_giftpackN and treasure_giftpackN2x alternate: treasure_giftpackN = 2130838125 + 2 ×
	 * (N − 1), and the 2x entry is one higher. So treasure_giftpack5 is 2130838133 and
	 * treasure_giftpack52x is 2130838134.
	 */
	public static final int treasure_giftpack1 = 2130838125;
	public static final int treasure_giftpack12x = 2130838126;
	public static final int treasure_giftpack2 = 2130838127;
	public static final int treasure_giftpack22x = 2130838128;
	public static final int treasure_giftpack3 = 2130838129;
	public static final int treasure_giftpack32x = 2130838130;
	public static final int treasure_giftpack4 = 2130838131;
	public static final int treasure_giftpack42x = 2130838132;
	public static final int treasure_giftpack5 = 2130838133;
	public static final int treasure_giftpack52x = 2130838134;
	public static final int treasure_gold_key = 2130838135;
	public static final int treasure_goldbar = 2130838136;
	public static final int treasure_golden = 2130838137;
	public static final int treasure_golden_box_gift = 2130838138;
	public static final int treasure_horse = 2130838139;
	public static final int treasure_iron_package_big = 2130838140;
	public static final int treasure_iron_package_mid = 2130838141;
	public static final int treasure_iron_package_small = 2130838142;
	public static final int treasure_iron_package_super = 2130838143;
	public static final int treasure_key = 2130838144;
	public static final int treasure_move_city = 2130838145;
	public static final int treasure_move_main_city = 2130838146;
	/**
	 * Level-suffixed entries such as _lv1 and _lv2 are consecutive, so for the two protection
	 * entries lvK = 2130838146 + K.
	 */
	public static final int treasure_protection_lv1 = 2130838147;
	public static final int treasure_protection_lv2 = 2130838148;
	public static final int treasure_resource_gift_big = 2130838149;
	public static final int treasure_resource_gift_small = 2130838150;
	public static final int treasure_resource_gift_super = 2130838151;
	public static final int treasure_resource_up_day = 2130838152;
	public static final int treasure_resource_up_gift = 2130838153;
	public static final int treasure_resource_up_month = 2130838154;
	public static final int treasure_resource_up_week = 2130838155;
	public static final int treasure_ring = 2130838156;
	public static final int treasure_ruby = 2130838157;
	public static final int treasure_septer = 2130838158;
	public static final int treasure_shorten_gift_big = 2130838159;
	public static final int treasure_shorten_gift_small = 2130838160;
	/**
	 * treasure_shorten_lv1 to treasure_shorten_lv4 run 2130838161 to 2130838164, so lvK =
	 * 2130838160 + K.
	 */
	public static final int treasure_shorten_lv1 = 2130838161;
	public static final int treasure_shorten_lv2 = 2130838162;
	public static final int treasure_shorten_lv3 = 2130838163;
	public static final int treasure_shorten_lv4 = 2130838164;
	public static final int treasure_silver = 2130838165;
	public static final int treasure_silver_box_gift = 2130838166;
	public static final int treasure_silver_key = 2130838167;
	public static final int treasure_stone = 2130838168;
	public static final int treasure_stone_package_big = 2130838169;
	public static final int treasure_stone_package_mid = 2130838170;
	public static final int treasure_stone_package_small = 2130838171;
	public static final int treasure_stone_package_super = 2130838172;
	public static final int treasure_sword = 2130838173;
	public static final int treasure_vip_day = 2130838174;
	public static final int treasure_vip_half_year = 2130838175;
	public static final int treasure_vip_half_year_gift = 2130838176;
	public static final int treasure_vip_month = 2130838177;
	public static final int treasure_vip_month_gift = 2130838178;
	public static final int treasure_vip_week = 2130838179;
	public static final int treasure_vip_year = 2130838180;
	public static final int treasure_vip_year_gift = 2130838181;
	public static final int treasure_wood_package_big = 2130838182;
	public static final int treasure_wood_package_mid = 2130838183;
	public static final int treasure_wood_package_small = 2130838184;
	public static final int treasure_wood_package_super = 2130838185;
	/**
	 * troop1, troop1_big and troop1big are three distinct constants with values 2130838186,
	 * 2130838187 and 2130838188. The underscore form and the joined form do not share a value.
	 */
	public static final int troop1 = 2130838186;
	public static final int troop1_big = 2130838187;
	public static final int troop1big = 2130838188;
	public static final int troop2 = 2130838189;
	/**
	 * troop24 and troop24_2x fall between troop2 and troop2_big in declaration order. So
	 * troop2_big is troop2 + 3 (2130838192), not troop2 + 1.
	 */
	public static final int troop24 = 2130838190;
	public static final int troop24_2x = 2130838191;
	public static final int troop2_big = 2130838192;
	public static final int troop2big = 2130838193;
	public static final int troop3 = 2130838194;
	public static final int troop3_big = 2130838195;
	public static final int troop3big = 2130838196;
	public static final int troop4 = 2130838197;
	public static final int troop4_big = 2130838198;
	public static final int troop4big = 2130838199;
	/**
	 * troop5 and troop6 have no _big or big partners, so they are simply consecutive at 2130838200
	 * and 2130838201.
	 */
	public static final int troop5 = 2130838200;
	public static final int troop6 = 2130838201;
	public static final int troop_action_backward = 2130838202;
	public static final int troop_action_forward = 2130838203;
	public static final int troop_action_wait = 2130838204;
	/**
	 * troopdir1 to troopdir3 are consecutive: troopdirK = 2130838204 + K.
	 */
	public static final int troopdir1 = 2130838205;
	public static final int troopdir2 = 2130838206;
	public static final int troopdir3 = 2130838207;
	public static final int turret = 2130838208;
	public static final int turret_building = 2130838209;
	public static final int tweetbutton = 2130838210;
	/**
	 * ty_back_NN numbers from 00, so base = 2130838211 + 3 × NN, with _2x and _3x at +1 and +2.
	 * For NN = 23 that gives 2130838211 + 69 = 2130838280, matching ty_back_23. The run stops at
	 * 23, unlike the 30-entry eagle_back, mill_back and s_eagle_back runs.
	 */
	public static final int ty_back_00 = 2130838211;
	public static final int ty_back_00_2x = 2130838212;
	public static final int ty_back_00_3x = 2130838213;
	public static final int ty_back_01 = 2130838214;
	public static final int ty_back_01_2x = 2130838215;
	public static final int ty_back_01_3x = 2130838216;
	public static final int ty_back_02 = 2130838217;
	public static final int ty_back_02_2x = 2130838218;
	public static final int ty_back_02_3x = 2130838219;
	public static final int ty_back_03 = 2130838220;
	public static final int ty_back_03_2x = 2130838221;
	public static final int ty_back_03_3x = 2130838222;
	public static final int ty_back_04 = 2130838223;
	public static final int ty_back_04_2x = 2130838224;
	public static final int ty_back_04_3x = 2130838225;
	public static final int ty_back_05 = 2130838226;
	public static final int ty_back_05_2x = 2130838227;
	public static final int ty_back_05_3x = 2130838228;
	public static final int ty_back_06 = 2130838229;
	public static final int ty_back_06_2x = 2130838230;
	public static final int ty_back_06_3x = 2130838231;
	public static final int ty_back_07 = 2130838232;
	public static final int ty_back_07_2x = 2130838233;
	public static final int ty_back_07_3x = 2130838234;
	public static final int ty_back_08 = 2130838235;
	public static final int ty_back_08_2x = 2130838236;
	public static final int ty_back_08_3x = 2130838237;
	public static final int ty_back_09 = 2130838238;
	public static final int ty_back_09_2x = 2130838239;
	public static final int ty_back_09_3x = 2130838240;
	public static final int ty_back_10 = 2130838241;
	public static final int ty_back_10_2x = 2130838242;
	public static final int ty_back_10_3x = 2130838243;
	public static final int ty_back_11 = 2130838244;
	public static final int ty_back_11_2x = 2130838245;
	public static final int ty_back_11_3x = 2130838246;
	public static final int ty_back_12 = 2130838247;
	public static final int ty_back_12_2x = 2130838248;
	public static final int ty_back_12_3x = 2130838249;
	public static final int ty_back_13 = 2130838250;
	public static final int ty_back_13_2x = 2130838251;
	public static final int ty_back_13_3x = 2130838252;
	public static final int ty_back_14 = 2130838253;
	public static final int ty_back_14_2x = 2130838254;
	public static final int ty_back_14_3x = 2130838255;
	public static final int ty_back_15 = 2130838256;
	public static final int ty_back_15_2x = 2130838257;
	public static final int ty_back_15_3x = 2130838258;
	public static final int ty_back_16 = 2130838259;
	public static final int ty_back_16_2x = 2130838260;
	public static final int ty_back_16_3x = 2130838261;
	public static final int ty_back_17 = 2130838262;
	public static final int ty_back_17_2x = 2130838263;
	public static final int ty_back_17_3x = 2130838264;
	public static final int ty_back_18 = 2130838265;
	public static final int ty_back_18_2x = 2130838266;
	public static final int ty_back_18_3x = 2130838267;
	public static final int ty_back_19 = 2130838268;
	public static final int ty_back_19_2x = 2130838269;
	public static final int ty_back_19_3x = 2130838270;
	public static final int ty_back_20 = 2130838271;
	public static final int ty_back_20_2x = 2130838272;
	public static final int ty_back_20_3x = 2130838273;
	public static final int ty_back_21 = 2130838274;
	public static final int ty_back_21_2x = 2130838275;
	public static final int ty_back_21_3x = 2130838276;
	public static final int ty_back_22 = 2130838277;
	public static final int ty_back_22_2x = 2130838278;
	public static final int ty_back_22_3x = 2130838279;
	public static final int ty_back_23 = 2130838280;
	public static final int ty_back_23_2x = 2130838281;
	public static final int ty_back_23_3x = 2130838282;
	/**
	 * Follows ty_back_23_3x (2130838282) by one.
	 */
	public static final int up = 2130838283;
	/**
	 * The five user_type_ entries are consecutive from 2130838284 to 2130838288 and are distinct
	 * from the similarly named admin, crown, expert, support and vip constants elsewhere in the
	 * table.
	 */
	public static final int user_type_admin = 2130838284;
	public static final int user_type_crown = 2130838285;
	public static final int user_type_expert = 2130838286;
	public static final int user_type_support = 2130838287;
	public static final int user_type_vip = 2130838288;
	public static final int vip = 2130838289;
	public static final int wait = 2130838290;
	public static final int weizhanling_03 = 2130838291;
	public static final int welcome_bg_chain = 2130838292;
	public static final int welcome_bg_chain_2x = 2130838293;
	public static final int welcome_logo = 2130838294;
	public static final int wood24 = 2130838295;
	public static final int wood24_2x = 2130838296;
	public static final int wood48 = 2130838297;
	public static final int wood_bg = 2130838298;
	public static final int yellow = 2130838299;
	public static final int yizhanling_03 = 2130838300;
	/**
	 * Highest value in the table, 2130838301. The first value plus 797 steps gives 798 constants
	 * in all. A new constant appended after this one without changing any earlier value would take
	 * 2130838302 under the same one-step rule.
	 */
	public static final int zhengzai_03 = 2130838301;
}
