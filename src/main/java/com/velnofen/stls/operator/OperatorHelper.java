package com.velnofen.stls.operator;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Holds the current Operator, read back from preferences at the first use after a start and
 * written there on every change.
 */
public class OperatorHelper {

    private static final String KEY = "operator";
    private static Operator operator;

    public static synchronized Operator getInstance() {
        if (operator == null) {
            try {
                operator = new Gson().fromJson(SPUtils.getInstance().getString(KEY), Operator.class);
            } catch (JsonParseException e) {
                operator = null;
            }
            if (operator == null) {
                operator = new Operator();
            }
        }
        return operator;
    }

    public static synchronized void setOperator(Operator newOperator) {
        operator = newOperator;
        save(newOperator);
    }

    static synchronized void save(Operator changed) {
        if (changed == operator) {
            SPUtils.getInstance().put(KEY, new Gson().toJson(changed));
        }
    }
}
