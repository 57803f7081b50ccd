/*
 * Drives LoginStatusController with login events and checks the resulting status. An account login
 * advances through GRS, BE info and CBG auth. A guest auth result may then replace it, and logout
 * goes back to NONE. Events with no transition from the current status, including null, leave the
 * status unchanged, and reset returns to NONE.
 */
package com.huawei.hvi.logic.impl.login.task;

import static org.junit.Assert.assertEquals;

import com.huawei.hvi.logic.impl.login.constants.LoginEvent;
import com.huawei.hvi.logic.impl.login.constants.LoginStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginStatusControllerTest {
    @Test
    public void accountLoginStepsReachCbgAuthAndLogoutReturnsToNone() {
        // A new controller starts in NONE, which the rejected logout in the second test also
        // shows.
        LoginStatusController controller = new LoginStatusController();
        controller.changeStatus(LoginEvent.ACCOUNT_LOGIN);
        controller.changeStatus(LoginEvent.GRS_FINISH);
        controller.changeStatus(LoginEvent.BE_INFO_FINISH);
        controller.changeStatus(LoginEvent.CBG_AUTH_FINISH);
        // The four events arrive in the order the login steps finish, ending at CBG_AUTH.
        assertEquals(LoginStatus.CBG_AUTH, controller.getStatus());

        // a guest session may replace an account session without a logout
        controller.changeStatus(LoginEvent.AUTH_FINISH);
        assertEquals(LoginStatus.AUTH, controller.getStatus());

        controller.changeStatus(LoginEvent.LOGOUT);
        assertEquals(LoginStatus.NONE, controller.getStatus());
    }

    @Test
    public void eventsWithoutTransitionAreRejected() {
        LoginStatusController controller = new LoginStatusController();
        // logging out while not logged in is rejected
        controller.changeStatus(LoginEvent.LOGOUT);
        assertEquals(LoginStatus.NONE, controller.getStatus());

        // after GRS only BE info may follow, not the auth result
        controller.changeStatus(LoginEvent.GRS_FINISH);
        controller.changeStatus(LoginEvent.AUTH_FINISH);
        assertEquals(LoginStatus.GRS, controller.getStatus());

        // A null event is ignored rather than thrown on, and the status stays GRS.
        controller.changeStatus(null);
        assertEquals(LoginStatus.GRS, controller.getStatus());
        // reset is not bound by the transition rules that rejected AUTH_FINISH above.
        controller.reset();
        assertEquals(LoginStatus.NONE, controller.getStatus());
    }
}
