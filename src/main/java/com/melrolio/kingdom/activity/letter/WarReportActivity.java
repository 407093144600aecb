/*
 * Draws a war-report letter as a column of generated views. showLetter passes a type 2 letter's
 * content to renderReport, which splits it on '$' into records and each record on '#' into fields,
 * the first field being a header code. Header 0 sets names, war type and side colors; 1 to 49 are
 * turn records parsed by parseBattleRecord and drawn at once by createTroopRow; 51 fills the
 * despoil table; 50, 52 and 53 build views held back until after a final-result title. Rows built
 * before a header 0 record use the defaults: color 0 and empty names.
 */
package com.melrolio.kingdom.activity.letter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.ArrayList;
import java.util.Iterator;

public class WarReportActivity extends LetterDetailsActivity {
	private TextView subjectView;
	private TextView fromView;
	private TextView contentView;
	private LinearLayout reportLayout;

	/**
	 * Colors of the two sides, set by the header 0 record and read by every row builder; both are
	 * 0 until then.
	 */
	private int attackerColor;
	private int defenderColor;
	/**
	 * One params instance shared by all the full-width addView calls.
	 */
	private final LinearLayout.LayoutParams fillWidthParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	private final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	private boolean dataLoaded = false;
	/**
	 * Heading values from the header 0 record; empty until it is read.
	 */
	private String attackerName = "";
	private String defenderName = "";
	private String battleLocation = "";
	private String attackerAlliance = "";
	private String defenderAlliance = "";
	/**
	 * War type codes 0 to 2 set this; any other code keeps the previous value, USER_WAR at first.
	 */
	private WarType warType = WarType.USER_WAR;

	/**
	 * Unknown codes get a null drawable from troopDrawable, which leaves the icon empty.
	 */
	private ImageView createTroopIcon(int troopType) {
		ImageView iv = new ImageView(this);
		iv.setImageDrawable(troopDrawable(troopType));
		return iv;
	}

	/**
	 * Builds one row for a turn record: the acting unit's icon, then a sword and the target's icon
	 * when the target type is 0 to 5, then text colored by isAttacker(). Types 0 to 3 are troops
	 * and 4 and 5 are trap and turret, as troopName shows.
	 */
	private LinearLayout createTroopRow(TroopAction troopAction) {

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setPadding(0, 0, 0, 5);

		ll.addView(createTroopIcon(troopAction.getMyTroopType()), wrapParams);
		// For example, cavalry (1) against a trap (4) shows the cavalry icon, the sword and the
		// trap icon; a target of -1 shows only the first.
		if (troopAction.getKillTroopType() >= 0 && troopAction.getKillTroopType() < 6) {
			// sword icon between the two sides
			ll.addView(createTroopIcon(39321), wrapParams);
			ll.addView(createTroopIcon(troopAction.getKillTroopType()), wrapParams);
		}

		TextView tv = createStyledTextView(troopAction.isAttacker() ? attackerColor : defenderColor);
		StringBuffer s = new StringBuffer();
		// A troop acts: count and movement, then a clash line for a troop target or a position
		// line for a trap or turret target.
		if (troopAction.getMyTroopType() >= 0 && troopAction.getMyTroopType() < 4) {
			s.append(String.format(getString(R.string.war_report_troop_info), troopName(troopAction.getMyTroopType()),
					troopAction.getTroopCount()));
			s.append(" ");
			s.append(troopMoveInfo(troopAction.getForwardDistance()));
			if (troopAction.getKillTroopType() >= 0 && troopAction.getKillTroopType() < 4) {
				s.append(" ");
				s.append(String.format(getString(R.string.war_report_troop_vs_troop_info),
						troopName(troopAction.getKillTroopType()),
						troopAction.getAttackerDead(), troopAction.getDefenderDead()));
			} else if (troopAction.getKillTroopType() == 4 || troopAction.getKillTroopType() == 5) {
				s.append(" ");
				s.append(String.format(getString(R.string.war_report_troop_vs_fotify_info),
						troopName(troopAction.getKillTroopType()),
						troopAction.getEnemyFortifyPosition().x, troopAction.getEnemyFortifyPosition().y,
						troopAction.getAttackerDead()));
			}
		} else {

			// parseBattleRecord sets getMyFortifyPosition() only when the acting type is 4 or 5.
			s.append(String.format(getString(R.string.war_report_fortify_info), troopName(troopAction.getMyTroopType()),
					troopAction.getFortificationLevel(), troopAction.getMyFortifyPosition().x, troopAction.getMyFortifyPosition().y));
			// A fortification acts: only a troop target adds a line, with both death counts.
			if (troopAction.getKillTroopType() >= 0 && troopAction.getKillTroopType() < 4) {
				s.append(String.format(getString(R.string.war_report_fotify_vs_troop_info), troopName(troopAction
						.getKillTroopType()), troopAction.getAttackerDead(), troopAction.getDefenderDead()));
			}
		}

		tv.setText(s);
		tv.setPadding(5, 0, 0, 0);
		ll.addView(tv);
		return ll;
	}

	/**
	 * Shows the despoil table that is already in the layout, titles it with the attacking side's
	 * name and writes the four amounts in record order; a second 51 record overwrites the first.
	 */
	private TableLayout showDespoilResult(int A, int B, int C, int D) {
		TableLayout despoilResult = (TableLayout) findViewById(R.id.linearlayout_despoil_result);
		despoilResult.setVisibility(TextView.VISIBLE);

		TextView tvAttackerName = (TextView) this.findViewById(R.id.linearlayout_attacker);
		TextView tvA = (TextView) this.findViewById(R.id.linearlayout_despoil_res_0);
		TextView tvB = (TextView) this.findViewById(R.id.linearlayout_despoil_res_1);
		TextView tvC = (TextView) this.findViewById(R.id.linearlayout_despoil_res_2);
		TextView tvD = (TextView) this.findViewById(R.id.linearlayout_despoil_res_3);

		tvAttackerName.setTextColor(attackerColor);
		tvAttackerName.setText(String.format(getString(R.string.war_report_final_result_despoil_result),
				attackerName));
		tvA.setText(String.valueOf(A));
		tvB.setText(String.valueOf(B));
		tvC.setText(String.valueOf(C));
		tvD.setText(String.valueOf(D));
		return despoilResult;
	}

	/**
	 * Line for a 52 or 53 record: the flag picks the color and the other five values fill the
	 * cured text in order, gold first.
	 */
	private TextView createCuredView(int isAttacker, int gold, int A, int B, int C, int D) {
		int attackerIndex = 0;
		if (isAttacker == 1) {
			attackerIndex = 0;
		} else if (isAttacker == 0) {
			attackerIndex = 1;
		} else {
			// Flags other than 0 and 1 are only logged and keep index 0.
			KingdomLog.error("invalid attacker info,isAttacker is: " + isAttacker);
		}
		TextView tv = createStyledTextView(attackerIndex != 0 ? attackerColor : defenderColor);
		tv.setText(String.format(getString(R.string.war_report_final_result_cured), gold, A, B, C, D));
		return tv;

	}

	/**
	 * Line for a header 50 record: the flag picks both the color and which side's name leads the
	 * message.
	 */
	private TextView createBattleInfoView(int isAttacker, String msg) {
		int attackerIndex = 0;
		if (isAttacker == 1) {
			attackerIndex = 0;
		} else if (isAttacker == 0) {
			attackerIndex = 1;
		} else {
			KingdomLog.error("invalid attacker info,isAttacker is: " + isAttacker);
		}
		TextView tv = createStyledTextView(attackerIndex != 0 ? attackerColor : defenderColor);
		tv.setText(String.format(getString(R.string.war_report_final_result_info),
				(attackerIndex != 0 ? attackerName : defenderName), msg));
		KingdomLog.info("msg: " + msg);
		return tv;
	}

	/**
	 * Reads one turn record after its header: target type, acting type, then fields by acting
	 * type. A troop (0 to 3) gives count, forward distance and loss, then, unless the target is
	 * -1, two position fields for a trap or turret target and the two death counts. A trap or
	 * turret gives two position fields, level and loss, then the two death counts only for a troop
	 * target. Each field goes through Integer.valueOf, so a non-numeric one throws
	 * NumberFormatException.
	 */
	private TroopAction parseBattleRecord(Iterator call) {
		TroopAction msg = new TroopAction();

		Object call1 = call.next();

		int troop0Type = Integer.valueOf((String) call1);

		msg.setKillTroopType(troop0Type);
		Object call2 = call.next();

		int troop1Type = Integer.valueOf((String) (call2));
		// Reading stops here for an acting type outside 0 to 5; leftover fields do not leak into
		// the next record because each record gets its own iterator.
		if (troop1Type < 0 || troop1Type >= 6) {
			return msg;
		}
		msg.setMyTroopType(troop1Type);

		if (troop1Type >= 0 && troop1Type < 4) {
			Object call3 = call.next();
			int attackForce = Integer.valueOf((String) call3);
			msg.setTroopCount(attackForce);

			Object call4 = call.next();
			int defendForce = Integer.valueOf((String) call4);
			msg.setForwardDistance(defendForce);

			Object call5 = call.next();
			int minus = Integer.valueOf((String) call5);
			msg.setLoseAmount(minus);

			KingdomLog.info(msg.toString());
			// Target -1 means no clash: for example, fields -1#0#100#2#5 give infantry, count 100,
			// forward 2, loss 5, and nothing more is read.
			if (msg.getKillTroopType() != -1) {
				// A troop target has no position fields and goes straight to the death counts.
				if (msg.getKillTroopType() >= 0 && msg.getKillTroopType() < 4) {
				} else if (msg.getKillTroopType() == 4 || msg.getKillTroopType() == 5) {
					Object call6 = call.next();
					int forceType = Integer.valueOf((String) call6);
					Object call7 = call.next();
					int forceCount = Integer.valueOf((String) call7);
					// These two fields become the target position that createTroopRow prints.
					msg.setEnemyFortifyPosition(forceType, forceCount);
				}
				Object call8 = call.next();
				int attackerDeadInfo = Integer.valueOf((String) call8);
				msg.setAttackerDead(attackerDeadInfo);

				Object call9 = call.next();
				int defenderDeadInfo = Integer.valueOf((String) call9);
				msg.setDefenderDead(defenderDeadInfo);
			}
			KingdomLog.info(msg.toString());
		} else if (troop1Type == 4 || troop1Type == 5) {
			Object call3 = call.next();
			int phaylaxType = Integer.valueOf((String) call3);

			Object call4 = call.next();
			int phaylaxCount = Integer.valueOf((String) call4);

			// These become the fortification's own position, printed in its row.
			msg.setMyFortifyPosition(phaylaxType, phaylaxCount);

			Object call5 = call.next();
			int attackForce = Integer.valueOf((String) call5);
			msg.setFortificationLevel(attackForce);

			Object call6 = call.next();
			int phaylaxDeadInfo = Integer.valueOf((String) call6);
			msg.setLoseAmount(phaylaxDeadInfo);

			// A trap, turret or absent target ends the record after the loss.
			if (msg.getKillTroopType() >= 0 && msg.getKillTroopType() < 4) {

				Object call7 = call.next();
				int attackerDeadInfo = Integer.valueOf((String) call7);
				msg.setAttackerDead(attackerDeadInfo);

				Object call8 = call.next();
				int defenderDeadInfo = Integer.valueOf((String) call8);
				msg.setDefenderDead(defenderDeadInfo);
			}
		}
		return msg;
	}

	/**
	 * Base style for every generated line; the color is set after setTextAppearance, which can
	 * apply a color from the style, so the given color wins.
	 */
	private TextView createStyledTextView(int color) {
		TextView tv = new TextView(this);
		tv.setTextAppearance(this, R.style.text_h6);
		tv.setTextColor(color);
		tv.setLayoutParams(fillWidthParams);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		return tv;
	}

	private void renderReport(String content) {
		KingdomLog.info("warLetterContentis ---->" + content);
		final TextUtils.StringSplitter splitter1 = new TextUtils.SimpleStringSplitter('$');
		// splitter2 is reset for each record, so fields never run across record boundaries.
		final TextUtils.StringSplitter splitter2 = new TextUtils.SimpleStringSplitter('#');
		splitter1.setString(content);

		// marks the turns whose title has already been added; turns run from 1 to 49
		final boolean[] turnBoolean = new boolean[50];

		for (int m = 0; m < turnBoolean.length; m++) {
			turnBoolean[m] = false;
		}
		// For final results.
		ArrayList<View> finalRecords = new ArrayList<View>();

		// Records are handled in content order; a header below 0 or above 54 matches no branch and
		// is skipped silently, while 54 is only logged.
		for (String s1 : splitter1) {
			splitter2.setString(s1);
			Iterator<String> call = splitter2.iterator();
			int header = TextUtils2.parseInt(call.next(), 0);
			KingdomLog.info("header: " + header);
			if (header == 0) {
				attackerName = call.next();
				defenderName = call.next();
				battleLocation = call.next();
				attackerAlliance = call.next();
				defenderAlliance = call.next();
				int warTypeNum = TextUtils2.parseInt(call.next(), 0);
				switch (warTypeNum) {
				case 0:
					warType = WarType.USER_WAR;
					break;
				case 1:
					warType = WarType.ALLIANCE_WAR;
					break;
				case 2:
					warType = WarType.FLOOR_WAR;
					break;
				default:
				}

				// The attacking side is green when its name matches the name or alliance name from
				// ContributorManager.getCities(), else red, and the defending side takes the other
				// color.
				if (attackerName.equals(ContributorManager.getCities().name)
						|| attackerName.equals(ContributorManager.getCities().allianceName)) {
					attackerColor = getResources().getColor(R.color.darkgreen);
					defenderColor = getResources().getColor(R.color.darkred);
				} else {
					attackerColor = getResources().getColor(R.color.darkred);
					defenderColor = getResources().getColor(R.color.darkgreen);
				}

				TextView attacker = createStyledTextView(attackerColor);
				TextView defender = createStyledTextView(defenderColor);
				TextView battleEvent = createStyledTextView(attackerColor);

				attacker.setText(String.format(getString(R.string.war_report_attacker), attackerName));
				defender.setText(String.format(getString(R.string.war_report_defender), defenderName));
				// Alliance and floor wars name only the attacking alliance; every other type names
				// both alliances.
				if (warType == WarType.ALLIANCE_WAR) {
					battleEvent.setText(String.format(getString(R.string.war_report_alliance_battle_info),
							attackerAlliance, battleLocation));
				} else if (warType == WarType.FLOOR_WAR) {
					battleEvent.setText(String.format(getString(R.string.war_report_floor_battle_info),
							attackerAlliance, battleLocation));
				} else {
					battleEvent.setText(String.format(getString(R.string.war_report_user_battle_info),
							attackerAlliance, defenderAlliance, battleLocation));
				}

				reportLayout.addView(attacker, fillWidthParams);
				reportLayout.addView(defender, fillWidthParams);
				reportLayout.addView(battleEvent, fillWidthParams);
			} else if (header > 0 && header < 50) {// normal records.
				TroopAction msg = parseBattleRecord(call);
				// Only the first record of a turn adds its title: three records with header 3 give
				// one title and three rows.
				if (!turnBoolean[header]) {
					TextView tv = createHeaderView(String.format(getString(R.string.war_report_turn), header));
					reportLayout.addView(tv, fillWidthParams);
					turnBoolean[header] = true;
				}

				reportLayout.addView(createTroopRow(msg), fillWidthParams);
			} else if (header == 50) {// battleInfo
				Object battleCall1 = call.next();
				// Side flag first, then the message text; the view waits in finalRecords.
				int battleId = Integer.valueOf((String) battleCall1);
				Object battleCall2 = call.next();
				String battleInfo = (String) battleCall2;
				KingdomLog.debug("battleInfo: " + battleInfo);
				TextView battleView = createBattleInfoView(battleId, battleInfo);
				finalRecords.add(battleView);
			} else if (header == 51) {// Despoil result
				Object despoilCall1 = call.next();
				int despoil1 = Integer.valueOf((String) despoilCall1);
				Object despoilCall2 = call.next();
				int despoil2 = Integer.valueOf((String) despoilCall2);
				Object despoilCall3 = call.next();
				int despoil3 = Integer.valueOf((String) despoilCall3);
				Object despoilCall4 = call.next();
				int despoil4 = Integer.valueOf((String) despoilCall4);
				// Unlike 50, 52 and 53, the despoil result is shown at once in its own table.
				showDespoilResult(despoil1, despoil2, despoil3, despoil4);
			} else if (header == 52) {// Cured result
				Object callForce0 = call.next();
				int force0 = Integer.valueOf((String) callForce0);

				Object callForce1 = call.next();
				int force1 = Integer.valueOf((String) callForce1);

				Object callForce2 = call.next();
				int force2 = Integer.valueOf((String) callForce2);

				Object callForce3 = call.next();
				int force3 = Integer.valueOf((String) callForce3);

				Object callForce4 = call.next();
				int force4 = Integer.valueOf((String) callForce4);

				Object callForce5 = call.next();
				int force5 = Integer.valueOf((String) callForce5);
				// Six fields: side flag, gold, then four amounts for createCuredView.
				finalRecords.add(createCuredView(force0, force1, force2, force3, force4, force5));
			} else if (header == 53) {// Cured result
				Object callForce0 = call.next();
				int force0 = Integer.valueOf((String) callForce0);

				Object callForce1 = call.next();
				int force1 = Integer.valueOf((String) callForce1);

				Object callForce2 = call.next();
				int force2 = Integer.valueOf((String) callForce2);

				Object callForce3 = call.next();
				int force3 = Integer.valueOf((String) callForce3);

				Object callForce4 = call.next();
				int force4 = Integer.valueOf((String) callForce4);

				Object callForce5 = call.next();
				int force5 = Integer.valueOf((String) callForce5);
				// Same six-field layout as header 52.
				finalRecords.add(createCuredView(force0, force1, force2, force3, force4, force5));
			} else if (header == 54) {// nothing to show
				KingdomLog.debug("nothing to do with header: " + header);
			}
		}// end of records.
		// The final-result title is always added, even with no held-back views, which follow in
		// arrival order.
		reportLayout.addView(createHeaderView(getString(R.string.war_report_final_result)), fillWidthParams);
		for (View view : finalRecords) {
			reportLayout.addView(view, fillWidthParams);
		}
	}

	/**
	 * Heading style: the larger appearance replaces the base one, so the navy color is set again
	 * after it, then bold and extra top padding.
	 */
	private TextView createHeaderView(String title) {
		TextView tv = createStyledTextView(getResources().getColor(R.color.navy_blue));
		tv.setTextAppearance(this, R.style.text_h4);
		tv.setTextColor(getResources().getColor(R.color.navy_blue));
		tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		tv.setText(title);
		tv.setPadding(5, 10, 0, 5);
		return tv;
	}

	/**
	 * Zero means waiting, positive forward, negative backward; the value is formatted as given, so
	 * -2 prints as -2.
	 */
	private String troopMoveInfo(int i) {
		if (i == 0) {
			return getString(R.string.war_report_troop_info_wait);
		}
		if (i > 0) {
			return String.format(getString(R.string.war_report_troop_info_forward), i);
		}
		return String.format(getString(R.string.war_report_troop_info_backward), i);

	}

	/**
	 * An unknown type gives an empty string, leaving a blank name in the formatted line.
	 */
	private String troopName(int i) {
		String result = "";
		switch (i) {
		case 0:
			result = getResources().getString(R.string.infantry);
			break;
		case 1:
			result = getResources().getString(R.string.cavalry);
			break;
		case 2:
			result = getResources().getString(R.string.archer);
			break;
		case 3:
			result = getResources().getString(R.string.catapult);
			break;
		case 4:
			result = getResources().getString(R.string.trap);
			break;
		case 5:
			result = getResources().getString(R.string.turret);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Codes 0 to 5 map to the six troop icons and 39321 to the sword that createTroopRow puts
	 * between two units; any other code gives null.
	 */
	private Drawable troopDrawable(int i) {
		int resId = 0;
		switch (i) {
		case 0:
			resId = R.drawable.troop1;
			break;
		case 1:
			resId = R.drawable.troop2;
			break;
		case 2:
			resId = R.drawable.troop3;
			break;
		case 3:
			resId = R.drawable.troop4;
			break;
		case 4:
			resId = R.drawable.troop5;
			break;
		case 5:
			resId = R.drawable.troop6;
			break;
		case 39321:
			resId = R.drawable.sword24;
			break;
		default:
			break;

		}
		return (resId != 0) ? getResources().getDrawable(resId) : null;
	}

	/**
	 * Any other letter type is only logged, and nothing is added to the report.
	 */
	@Override
	protected void showLetter(LetterHeaderItem letter) {
		KingdomLog.info("letter type:" + letter.type);
		// type 2 is a war report
		if (letter.type == 2) {
			renderReport(letter.content);
		} else {
			KingdomLog.warn("letter type not corret.");
		}
	}

	/**
	 * renderReport adds every row to reportLayout, so this lookup has to happen before a letter is
	 * shown.
	 */
	@Override
	protected void initViews() {
		subjectView = (TextView) findViewById(R.id.textview_letter_subject);
		fromView = (TextView) findViewById(R.id.textview_from);
		contentView = (TextView) findViewById(R.id.textview_letter_content);
		reportLayout = (LinearLayout) findViewById(R.id.linearlayout_war_report);
		setTitleText(getString(R.string.war_report));
		getLeftButton().setVisibility(View.INVISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup is delegated to the base class with the war-report layout.
		super.setupLayout(savedInstanceState, R.layout.letter_view_war_report);
	}

}
