/*
 * Holds the current LoginStatus and moves it along a fixed transition table built once in the
 * constructor. Each status maps to a list of LoginTaskState entries (previous status, next status,
 * event); changeStatus looks up the list for the current status and takes the first entry whose
 * event matches, otherwise the status is left unchanged. LoginManager feeds it events from
 * finished tasks and from logout, reads it through getStatus, and calls reset to force NONE.
 */
package com.huawei.hvi.logic.impl.login.task;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.login.constants.LoginEvent;
import com.huawei.hvi.logic.impl.login.constants.LoginStatus;
import com.huawei.hvi.logic.impl.login.task.base.LoginTaskState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 进程登录状态控制器
 * 根据登录事件控制状态变迁
 *
 */
public class LoginStatusController {
    private static final String CUR_CLASS = "LoginStatusController[login_logs]";

    /**
     * 当前状态
     */
    private LoginStatus currentStatus;

    /**
     * 事件触发的行为
     */
    private Map<LoginStatus, List<LoginTaskState>> actionMap;

    public LoginStatusController() {
        this.currentStatus = LoginStatus.NONE;
        // Lookups are by key, so within each status it is the order of entries in its list that
        // decides which transition wins.
        this.actionMap = new LinkedHashMap<LoginStatus, List<LoginTaskState>>();

        // Must run before any changeStatus call; a status with no entries is logged as having no
        // actions.
        initTransitions();
    }

    /**
     * 设置特定的状态转换
     */
    private void initTransitions() {
        HviLogger.info(CUR_CLASS, "LoginStatusController init");

        // From NONE five step events are accepted but neither GET_USER_INFO_FINISH nor LOGOUT, so
        // a logout while already NONE is rejected and the status stays NONE.
        addTransition(LoginStatus.NONE, LoginStatus.ACCOUNT, LoginEvent.ACCOUNT_LOGIN);
        addTransition(LoginStatus.NONE, LoginStatus.GRS, LoginEvent.GRS_FINISH);
        addTransition(LoginStatus.NONE, LoginStatus.BE_INFO, LoginEvent.BE_INFO_FINISH);
        addTransition(LoginStatus.NONE, LoginStatus.AUTH, LoginEvent.AUTH_FINISH);
        addTransition(LoginStatus.NONE, LoginStatus.CBG_AUTH, LoginEvent.CBG_AUTH_FINISH);

        addTransition(LoginStatus.ACCOUNT, LoginStatus.NONE, LoginEvent.LOGOUT);
        // GET_USER_INFO is reachable only from ACCOUNT.
        addTransition(LoginStatus.ACCOUNT, LoginStatus.GET_USER_INFO, LoginEvent.GET_USER_INFO_FINISH);
        addTransition(LoginStatus.ACCOUNT, LoginStatus.GRS, LoginEvent.GRS_FINISH);
        addTransition(LoginStatus.ACCOUNT, LoginStatus.BE_INFO, LoginEvent.BE_INFO_FINISH);
        addTransition(LoginStatus.ACCOUNT, LoginStatus.AUTH, LoginEvent.AUTH_FINISH);
        addTransition(LoginStatus.ACCOUNT, LoginStatus.CBG_AUTH, LoginEvent.CBG_AUTH_FINISH);

        // From GET_USER_INFO only LOGOUT, ACCOUNT_LOGIN and GRS_FINISH are accepted; an
        // AUTH_FINISH here is rejected.
        addTransition(LoginStatus.GET_USER_INFO, LoginStatus.NONE, LoginEvent.LOGOUT);
        addTransition(LoginStatus.GET_USER_INFO, LoginStatus.ACCOUNT, LoginEvent.ACCOUNT_LOGIN);
        addTransition(LoginStatus.GET_USER_INFO, LoginStatus.GRS, LoginEvent.GRS_FINISH);

        // From GRS the only forward step is BE_INFO_FINISH: GRS with AUTH_FINISH is rejected,
        // while BE_INFO_FINISH then AUTH_FINISH goes GRS to BE_INFO to AUTH.
        addTransition(LoginStatus.GRS, LoginStatus.NONE, LoginEvent.LOGOUT);
        addTransition(LoginStatus.GRS, LoginStatus.ACCOUNT, LoginEvent.ACCOUNT_LOGIN);
        addTransition(LoginStatus.GRS, LoginStatus.BE_INFO, LoginEvent.BE_INFO_FINISH);

        addTransition(LoginStatus.BE_INFO, LoginStatus.NONE, LoginEvent.LOGOUT);
        addTransition(LoginStatus.BE_INFO, LoginStatus.ACCOUNT, LoginEvent.ACCOUNT_LOGIN);
        addTransition(LoginStatus.BE_INFO, LoginStatus.GRS, LoginEvent.GRS_FINISH);
        addTransition(LoginStatus.BE_INFO, LoginStatus.AUTH, LoginEvent.AUTH_FINISH);
        addTransition(LoginStatus.BE_INFO, LoginStatus.CBG_AUTH, LoginEvent.CBG_AUTH_FINISH);

        // AUTH and CBG_AUTH accept LOGOUT and every step event except their own finish and
        // GET_USER_INFO_FINISH, including a direct switch to each other, so a new login flow can
        // begin without logging out first.
        addTransition(LoginStatus.AUTH, LoginStatus.NONE, LoginEvent.LOGOUT);
        addTransition(LoginStatus.AUTH, LoginStatus.ACCOUNT, LoginEvent.ACCOUNT_LOGIN);
        addTransition(LoginStatus.AUTH, LoginStatus.GRS, LoginEvent.GRS_FINISH);
        addTransition(LoginStatus.AUTH, LoginStatus.BE_INFO, LoginEvent.BE_INFO_FINISH);
        addTransition(LoginStatus.AUTH, LoginStatus.CBG_AUTH, LoginEvent.CBG_AUTH_FINISH);

        addTransition(LoginStatus.CBG_AUTH, LoginStatus.NONE, LoginEvent.LOGOUT);
        addTransition(LoginStatus.CBG_AUTH, LoginStatus.ACCOUNT, LoginEvent.ACCOUNT_LOGIN);
        addTransition(LoginStatus.CBG_AUTH, LoginStatus.GRS, LoginEvent.GRS_FINISH);
        addTransition(LoginStatus.CBG_AUTH, LoginStatus.BE_INFO, LoginEvent.BE_INFO_FINISH);
        addTransition(LoginStatus.CBG_AUTH, LoginStatus.AUTH, LoginEvent.AUTH_FINISH);
    }

    /**
     * 添加一种状态转换
     *
     * @param previousStatus 前状态
     * @param currentStatus  变迁后的状态
     * @param event          事件
     */
    private void addTransition(LoginStatus previousStatus, LoginStatus currentStatus, LoginEvent event) {
        // Entries are appended, so for a given status an earlier-added transition shadows a later
        // one with the same event.
        List<LoginTaskState> actionList = getActions(previousStatus);
        LoginTaskState action = new LoginTaskState();
        action.setPreviousStatus(previousStatus);
        action.setCurrentStatus(currentStatus);
        action.setEvent(event);
        actionList.add(action);
    }

    /**
     * Creates and stores an empty list on first use, so addTransition never sees null.
     */
    private List<LoginTaskState> getActions(LoginStatus loginStatus) {
        List<LoginTaskState> list = null;

        list = actionMap.get(loginStatus);
        if (list == null) {
            list = new LinkedList<LoginTaskState>();
            actionMap.put(loginStatus, list);
        }

        return list;
    }

    /**
     * 状态变迁
     *
     * @param event 状态变迁事件
     */
    void changeStatus(LoginEvent event) {
        List<LoginTaskState> actionList = null;

        // Null only for a status that never had a transition added.
        actionList = actionMap.get(currentStatus);
        if (actionList == null) {
            HviLogger.warn(CUR_CLASS, "can't find actions for current status");
            return;
        }

        if (event != null) {
            Iterator<LoginTaskState> iterator = actionList.iterator();
            while (iterator.hasNext()) {
                LoginTaskState action = iterator.next();
                // Events are enum constants compared by identity; the first match wins and ends
                // the search.
                if (event == action.getEvent()) {
                    setStatus(action.getCurrentStatus());
                    return;
                }
            }
            // Rejected events leave currentStatus untouched, so an out-of-order task result cannot
            // skip a step.
            HviLogger.warn(CUR_CLASS, "reject status change, current status: " + currentStatus + ", event: " + event);
        } else {
            HviLogger.warn(CUR_CLASS, "event is null");
        }
    }

    LoginStatus getStatus() {
        return currentStatus;
    }

    private void setStatus(LoginStatus loginStatus) {
        HviLogger.info(CUR_CLASS, "now change the status, current status: " + loginStatus);

        this.currentStatus = loginStatus;
    }

    /**
     * 释放资源
     */
    public void reset() {
        HviLogger.info(CUR_CLASS, "release");

        // Bypasses the transition table, so it reaches NONE from any status.
        this.setStatus(LoginStatus.NONE);
    }
}
