/*
 * Builds localized requirement sentences by putting string resource names together at run time and
 * finding their ids by reflection on StringResourceIds. The two detailed methods, one for
 * RequireRange and one for EnrollRequirement, follow the same steps. Each picks a type label
 * resource from the kind and an optional column index, chooses a value template from how min and
 * max compare, and formats the two. The two-argument overloads pass index -1, which means no
 * column suffix.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;

import com.melrolio.kingdom.StringResourceIds;
import com.melrolio.kingdom.battle.EnrollRequirement;
import com.melrolio.kingdom.battle.RequireRange;
import com.melrolio.kingdom.contributor.GameApi;

public class RequireText {
    
    /**
     * Reads the public int field with the given name. Any failure, such as no field of that name,
     * is swallowed and -1 is returned, which callers treat as not found.
     */
    private static int getResourceId(String string) {
        int id = -1;
        try {
            id = StringResourceIds.class.getField(string).getInt(new StringResourceIds());
        } catch (Exception e) {}
        return id;
    }
    
    public static String getRequireText(RequireRange range, Context context) {
        return getRequireText(range, context, -1);
    }
    
    public static String getRequireText(RequireRange range, Context context, int index) {
        String returnText = "";
        try {
            int typeId, valueId = -1;
            // Type label name: kind "level" with index 2 looks up Activity_require_type_level_2,
            // and with index -1 it looks up Activity_require_type_level.
            if (index == -1) {
                typeId = getResourceId("Activity_require_type_" + range.kind);
            } else {
                typeId = getResourceId("Activity_require_type_" + range.kind + "_" + String.valueOf(index));
            }
            // When no type label exists, the method returns the empty string it started with
            // rather than an error text.
            if (typeId != -1) {
                // min 0 is read as an upper bound only and max 0 as a lower bound only. These are
                // tested first, so min 0 with max 0 takes the less-than template with value "0".
                // For example, min 0 and max 5 give _less_than with "5"; min 3 and max 0 give
                // _greater_than with "3"; min 4 and max 4 give _equal; and min 2 and max 8 give
                // _between with "2" and "8".
                if (range.min == 0) {
                    String returnValue =  String.valueOf(range.max);
                    // For kind titleIn, in any letter case, the number is replaced by the title
                    // name from GameApi.
                    if (range.kind.equalsIgnoreCase("titleIn")) {
                        returnValue = GameApi.getCivilianTitleName(range.max);
                    }
                    valueId = getResourceId("Activity_require_value_" + range.kind + "_less_than");
                    // If the value template field is missing, valueId stays -1 and
                    // context.getString(-1) throws, which lands in the catch below.
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnValue);
                } else if (range.max == 0) {
                    String returnValue =  String.valueOf(range.min);
                    if (range.kind.equalsIgnoreCase("titleIn")) {
                        returnValue = GameApi.getCivilianTitleName(range.min);
                    }
                    valueId = getResourceId("Activity_require_value_" + range.kind + "_greater_than");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnValue);
                } else if (range.min == range.max){
                    String returnValue =  String.valueOf(range.min);
                    // This branch converts to a title name for any kind that contains "title"
                    // (case-sensitive), a wider test than the titleIn match used in the other
                    // branches.
                    if (range.kind.contains("title")) {
                        returnValue = GameApi.getCivilianTitleName(range.min);
                    }
                    valueId = getResourceId("Activity_require_value_" + range.kind + "_equal");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnValue);
                } else {
                    String returnMin = String.valueOf(range.min);
                    String returnMax = String.valueOf(range.max);
                    if (range.kind.equalsIgnoreCase("titleIn")) {
                        returnMin = GameApi.getCivilianTitleName(range.min);
                        returnMax = GameApi.getCivilianTitleName(range.max);
                    }
                    valueId = getResourceId("Activity_require_value_" + range.kind + "_between");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnMin
                            , returnMax);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnText = "Error: NOT FOUNT " + range.kind;
        }
        return returnText;
    }
    
    public static String getRequireText(EnrollRequirement requirement, Context context) {
        return getRequireText(requirement, context, -1);
    }
    
    /**
     * Same steps as the RequireRange version, except that the equal case converts to a title name
     * only for kind titleIn.
     */
    public static String getRequireText(EnrollRequirement requirement, Context context, int index) {
        String returnText = "";
        try {
            int typeId, valueId = -1;
            if (index == -1) {
                typeId = getResourceId("Activity_require_type_" + requirement.kind);
            } else {
                typeId = getResourceId("Activity_require_type_" + requirement.kind + "_" + String.valueOf(index));
            }
            
            if (typeId != -1) {
                if (requirement.min == 0) {
                    String returnValue =  String.valueOf(requirement.max);
                    if (requirement.kind.equalsIgnoreCase("titleIn")) {
                        returnValue = GameApi.getCivilianTitleName(requirement.max);
                    }
                    valueId = getResourceId("Activity_require_value_" + requirement.kind + "_less_than");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnValue);
                } else if (requirement.max == 0) {
                    String returnValue =  String.valueOf(requirement.min);
                    if (requirement.kind.equalsIgnoreCase("titleIn")) {
                        returnValue = GameApi.getCivilianTitleName(requirement.min);
                    }
                    valueId = getResourceId("Activity_require_value_" + requirement.kind + "_greater_than");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnValue);
                } else if (requirement.min == requirement.max){
                    String returnValue =  String.valueOf(requirement.min);
                    if (requirement.kind.equalsIgnoreCase("titleIn")) {
                        returnValue = GameApi.getCivilianTitleName(requirement.min);
                    }
                    valueId = getResourceId("Activity_require_value_" + requirement.kind + "_equal");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnValue);
                } else {
                    String returnMin = String.valueOf(requirement.min);
                    String returnMax = String.valueOf(requirement.max);
                    if (requirement.kind.equalsIgnoreCase("titleIn")) {
                        returnMin = GameApi.getCivilianTitleName(requirement.min);
                        returnMax = GameApi.getCivilianTitleName(requirement.max);
                    }
                    valueId = getResourceId("Activity_require_value_" + requirement.kind + "_between");
                    returnText = String.format(context.getString(valueId), context.getString(typeId), returnMin
                            , returnMax);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnText = "Error: NOT FOUNT " + requirement.kind;
        }
        return returnText;
    }
}
