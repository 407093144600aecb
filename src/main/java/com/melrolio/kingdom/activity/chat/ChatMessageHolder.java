/*
 * Caches the views of one chat message row and fills them from a message's fields. bind first
 * hides the recipient, user-type and PvP-rank views, then shows each one again only when the data
 * calls for it, so values from an earlier bind do not stay visible in those views. It picks the
 * names shown as sender and recipient from the message type and the sendto value. It colours the
 * texts dark green when the shown sender is the current player's name from ContributorManager, and
 * black otherwise. getOtherUser and getMessageText read back what the last bind stored.
 */
package com.melrolio.kingdom.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;

public class ChatMessageHolder {

	/**
	 * Both colours are resolved once, when the class first loads, so Kingdom.instance must already
	 * be set at that point.
	 */
	public static int colorDarkGreen = Kingdom.instance.getResources()
			.getColor(R.color.darkgreen);
	public static int colorBlack = Kingdom.instance.getResources().getColor(
			R.color.black);

	private TextView sendTimeView;
	private TextView fromUserView;
	private TextView toUserView;
	private TextView messageView;
	private TextView pvpRankView; 
	private ImageView userTypeView;
	private ImageView medalView;

	/**
	 * Holds the raw fromUser of the last bind, even for type 3 messages where the displayed sender
	 * may differ.
	 */
	private String otherUser = null;

	public ChatMessageHolder(View base) {
		sendTimeView = (TextView) base.findViewById(R.id.textview_sendtime);
		fromUserView = (TextView) base.findViewById(R.id.textview_from_user);
		toUserView = (TextView) base.findViewById(R.id.textview_to_user);
		messageView = (TextView) base.findViewById(R.id.textview_msg);
		pvpRankView = (TextView) base.findViewById(R.id.textview_pvp_rank); 
		userTypeView = (ImageView) base.findViewById(R.id.img_user_type_1);
		medalView = (ImageView) base.findViewById(R.id.img_user_medal);
	}

	/**
	 * Colours all four text views the same way, chosen by whether the given name belongs to the
	 * current player.
	 */
	private void applyTextColor(String fromUser) {
		if (isCurrentUser(fromUser)) {
			sendTimeView.setTextColor(colorDarkGreen);
			fromUserView.setTextColor(colorDarkGreen);
			toUserView.setTextColor(colorDarkGreen);
			messageView.setTextColor(colorDarkGreen);
		} else {
			sendTimeView.setTextColor(colorBlack);
			fromUserView.setTextColor(colorBlack);
			toUserView.setTextColor(colorBlack);
			messageView.setTextColor(colorBlack);
		}
	}

	private boolean isCurrentUser(String user) {
		// The comparison is exact and case-sensitive, and user must be non-null because equals is
		// called on it.
		return user.equals(ContributorManager.getCities().name);
	}

	public String getOtherUser() {
		return otherUser;
	}

	public void bind(int messageType, String sendTime, String fromUser,
			String msg, String sendto, int usertype_1, int usertype_2,
			int reserved1, int pvpRank, int medalType) {
		otherUser = fromUser;
		// Medal types 1 to 5 map to medal_01 through medal_05; any other value leaves the medal
		// view as it was.
		if (medalType == 1) {
			medalView.setImageDrawable(Kingdom.instance.getResources()
					.getDrawable(R.drawable.medal_01));
			medalView.setVisibility(View.VISIBLE);
		} else if (medalType == 2) {
			medalView.setImageDrawable(Kingdom.instance.getResources()
					.getDrawable(R.drawable.medal_02));
			medalView.setVisibility(View.VISIBLE);
		} else if (medalType == 3) {
			medalView.setImageDrawable(Kingdom.instance.getResources()
					.getDrawable(R.drawable.medal_03));
			medalView.setVisibility(View.VISIBLE);
		} else if (medalType == 4) {
			medalView.setImageDrawable(Kingdom.instance.getResources()
					.getDrawable(R.drawable.medal_04));
			medalView.setVisibility(View.VISIBLE);
		} else if (medalType == 5) {
			medalView.setImageDrawable(Kingdom.instance.getResources()
					.getDrawable(R.drawable.medal_05));
			medalView.setVisibility(View.VISIBLE);
		}
		toUserView.setVisibility(View.GONE);
		userTypeView.setVisibility(View.GONE);
		pvpRankView.setVisibility(View.GONE); 
		sendTimeView.setText(sendTime);
		messageView.setText(msg);
		// User type 1 shows the VIP badge, 2 the admin badge, 4 the expert badge and 5 the support
		// badge. Type 3 and any other value leave the badge hidden from the reset above.
		if (usertype_1 != 0) {
			if (usertype_1 == 1) {
				userTypeView.setImageDrawable(Kingdom.instance.getResources()
						.getDrawable(R.drawable.user_type_vip));
				userTypeView.setVisibility(View.VISIBLE);
			} else if (usertype_1 == 2) {
				userTypeView.setImageDrawable(Kingdom.instance.getResources()
						.getDrawable(R.drawable.user_type_admin));
				userTypeView.setVisibility(View.VISIBLE);
			} else if (usertype_1 == 3) {
			} else if (usertype_1 == 4) {
				userTypeView.setImageDrawable(Kingdom.instance.getResources()
						.getDrawable(R.drawable.user_type_expert));
				userTypeView.setVisibility(View.VISIBLE);
			} else if (usertype_1 == 5) {
				userTypeView.setImageDrawable(Kingdom.instance.getResources()
						.getDrawable(R.drawable.user_type_support));
				userTypeView.setVisibility(View.VISIBLE);
			}
		}

		String displayedSender;
		// Starts as fromUser because the type 3 branch replaces it only when the message was sent
		// to the current user.
		String displayedRecipient = fromUser;
		// type 3 messages show both sender and recipient
		if (messageType == 3) {
			toUserView.setVisibility(View.VISIBLE);
			// For example, a type 3 message from "A" with sendto "0" shows A writing to the
			// current player. With any other sendto, it shows the current player as sender and A
			// as recipient.
			if ("0".equals(sendto)) {
				// sent to the current user
				displayedSender = fromUser;
				displayedRecipient = ContributorManager.getCities().name;
			} else {
				displayedSender = ContributorManager.getCities().name;
			}
		} else {
			displayedSender = fromUser;
			// For other message types the recipient view stays hidden, though the null recipient
			// is still formatted into its text.
			displayedRecipient = null;
		}
		
		// A rank of zero or below keeps the rank view hidden from the reset above.
		if (pvpRank > 0) {
			pvpRankView.setVisibility(View.VISIBLE);
			pvpRankView.setText(String.valueOf(pvpRank));
		}
		
		fromUserView.setText(displayedSender);
		toUserView.setText(String.format(Kingdom.instance
				.getString(R.string.chat_activity_chat_holder_to_user),
				displayedRecipient));

		// Colour follows the displayed sender, so a type 3 message that the current player sent to
		// someone shows in green.
		applyTextColor(displayedSender);
	}
	
	/**
	 * Returns whatever text the last bind put in the message view.
	 */
	public String getMessageText () {
		return messageView.getText().toString();
	}
}
