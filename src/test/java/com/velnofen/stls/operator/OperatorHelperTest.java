/*
 * Checks that the operator kept by OperatorHelper outlives the process. restart clears the
 * helper's static field by reflection, so the next getInstance must load the operator again. Login
 * state, token and nickname must come back. A blank operator stored afterwards must come back
 * logged out.
 */
package com.velnofen.stls.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OperatorHelperTest {

    @Before
    public void setUp() {
        // Each test starts from a blank operator stored through the helper.
        OperatorHelper.setOperator(new Operator());
    }

    /** Forgets the in-memory operator, as a new process would. */
    private static void restart() throws Exception {
        // restart relies on the helper's static field being named "operator".
        Field field = OperatorHelper.class.getDeclaredField("operator");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void loginAndLogoutSurviveRestart() throws Exception {
        Operator operator = OperatorHelper.getInstance();
        operator.setLogin(true);
        operator.setToken("t1");
        operator.setNickname("游客");
        restart();
        assertTrue(OperatorHelper.getInstance().isLogin());
        assertEquals("t1", OperatorHelper.getInstance().getToken());
        assertEquals("游客", OperatorHelper.getInstance().getNickname());
        // A city that was never set comes back as an empty string, not null.
        assertEquals("", OperatorHelper.getInstance().getCityName());

        // Storing a new blank operator replaces the saved login.
        OperatorHelper.setOperator(new Operator());
        restart();
        assertFalse(OperatorHelper.getInstance().isLogin());
    }
}
