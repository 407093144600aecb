/*
 * Maps the equip or take-off response to a message in errorMsg, using the flag passed through
 * dispatch to tell the two actions apart.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class EquipHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
        // String.valueOf lets the parameter arrive as an Integer or a numeric String; flags other
        // than 0 and 1 leave errorMsg unchanged.
        int flag = Integer.parseInt(String.valueOf(params[0]));
        if (flag == 0)
            result.errorMsg = Kingdom.instance.getString(R.string.general_activity_take_off_successfully);
        else if (flag == 1)
            result.errorMsg = Kingdom.instance.getString(R.string.treasure_equip_succesfully);
    }

    @Override
    public void onError(Iterator it, BaseFeedback result, Object... params) {
        // Code 2252 selects the already-equipped text and 2250 the full-bag text; other codes use
        // the generic lookup.
        if (result.confirm == 2252)
            result.errorMsg = Kingdom.instance.getString(R.string.treasure_equip_error_alread_equiped);
        else if (result.confirm == 2250)
            result.errorMsg = Kingdom.instance.getString(R.string.purchase_error_full_bag);
        else
            result.errorMsg = RequestHelper.errorText(result.confirm);
    }

}
