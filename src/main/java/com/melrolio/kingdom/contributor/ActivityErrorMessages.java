/*
 * Turns a failed activity request's numeric code in paramBaseFeedback.confirm into a localized
 * message and stores it on the same feedback object. A successful result leaves the feedback
 * untouched. The codes fall into ranges: 2880–2889, 2891–2898, 2921–2929 plus 29210 and 29211,
 * 29401–29405, and 31501–31502. Several codes share one string. Every code outside the listed
 * cases, such as 2890, takes the generic text from RequestHelper.errorText. All strings are read
 * through Kingdom.instance, so that object must exist before an error is handled.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class ActivityErrorMessages implements ResultHandler {
	/**
	 * On success nothing is read from the iterator and errorMsg is not set here, so the feedback
	 * keeps whatever it held before.
	 */
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {

	};

	/**
	 * The result goes into feedback.errorMsg instead of being returned. Codes that are not listed
	 * fall through to RequestHelper.errorText.
	 */
	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		String s;
		// Each case only picks a string, and the single write to the feedback comes after the
		// switch. A new code needs just a case that assigns s and ends in its own break.
		switch (paramBaseFeedback.confirm) {
			case 2880:
				s = Kingdom.instance.getString(R.string.cannot_join_activity_for_too_many);
				break;
			case 2881:
				s = Kingdom.instance.getString(R.string.finish_task_5_first);
				break;
			// 2882, 2891 and 2922 all show the same city_doesnot_exist text.
			case 2882:
				s = Kingdom.instance.getString(R.string.city_doesnot_exist);
				break;
			// 2883 and 2892 share the wrong_activity_id text.
			case 2883:
				s = Kingdom.instance.getString(R.string.wrong_activity_id);
				break;
			case 2884:
				s = Kingdom.instance.getString(R.string.activity_doesnot_need_join);
				break;
			case 2885:
				s = Kingdom.instance.getString(R.string.cannot_join_activity_for_too_early);
				break;
			case 2886:
				s = Kingdom.instance.getString(R.string.cannot_join_activity_for_too_late);
				break;
			case 2887:
				s = Kingdom.instance.getString(R.string.cannot_join_activity_for_twice);
				break;
			case 2888:
				s = Kingdom.instance.getString(R.string.cannot_join_activity_for_population);
				break;
			case 2889:
				s = Kingdom.instance.getString(R.string.cannot_join_activity_for_requirement);
				break;
			case 2891:
				s = Kingdom.instance.getString(R.string.city_doesnot_exist);
				break;
			case 2892:
				s = Kingdom.instance.getString(R.string.wrong_activity_id);
				break;
			case 2893:
				s = Kingdom.instance.getString(R.string.activity_reward_already_finished);
				break;
			case 2894:
				s = Kingdom.instance.getString(R.string.activity_reward_doesnot_start);
				break;
			case 2895:
				s = Kingdom.instance.getString(R.string.activity_reward_deliver_automatically);
				break;
			case 2896:
				s = Kingdom.instance.getString(R.string.activty_reward_error_for_not_in);
				break;
			case 2897:
				s = Kingdom.instance.getString(R.string.activty_reward_error_for_already_got);
				break;
			case 2898:
				s = Kingdom.instance.getString(R.string.activity_reward_error_for_requirement);
				break;
			case 2921:
				s = Kingdom.instance.getString(R.string.attack_error_can_not_attack_insufficient_soldiers);
				break;
			case 2922:
				s = Kingdom.instance.getString(R.string.city_doesnot_exist);
				break;
			// 2923 and 29401 both show the generic network_error string.
			case 2923:
				s = Kingdom.instance.getString(R.string.network_error);
				break;
			case 2924:
				s = Kingdom.instance.getString(R.string.activity_doesnot_exists_or_is_closed);
				break;
			case 2925:
				s = Kingdom.instance.getString(R.string.activity_is_closed);
				break;
			case 2926:
				s = Kingdom.instance.getString(R.string.activity_error_for_has_not_joined_yet);
				break;
			case 2927:
				s = Kingdom.instance.getString(R.string.activity_error_for_insufficent_food);
				break;
			case 2928:
				s = Kingdom.instance.getString(R.string.activity_error_for_already_in_creating_or_fighting);
				break;
			case 2929:
				s = Kingdom.instance.getString(R.string.activity_error_for_only_one_fight_once);
				break;
			// 29210 and 29211 are plain five-digit integers, not a sub-range of 2921. Each matches
			// only its exact value.
			case 29210:
				s = Kingdom.instance.getString(R.string.activity_error_for_cannot_attack_that_floor);
				break;
			case 29211:
				s = Kingdom.instance.getString(R.string.activity_error_cannot_create_for_city_been_attacked);
				break;
			case 29401:
				s = Kingdom.instance.getString(R.string.network_error);
				break;
			case 29402:
				s = Kingdom.instance.getString(R.string.fight_info_error_fight_not_started);
				break;
			case 29403:
				s = Kingdom.instance.getString(R.string.fight_info_error_fight_not_proceeded);
				break;
			case 29404:
				s = Kingdom.instance.getString(R.string.fightcommand_no_authority);
				break;
			case 29405:
				s = Kingdom.instance.getString(R.string.battle_end);
				break;
			case 31501:
				s = Kingdom.instance.getString(R.string.cannot_get_bid_reward_for_on_going);
				break;
			case 31502:
				s = Kingdom.instance.getString(R.string.cannot_get_bid_reward_for_no_such_reward);
				break;

			// This branch is reached for 2890 and for every other unlisted value, including 0 and
			// negative codes.
			default:
				s = RequestHelper.errorText(paramBaseFeedback.confirm);
				break;
		}
		paramBaseFeedback.errorMsg = s;
	}
}
