/*
 * Loads the product for one cpId and, when the user is in the CBG login state, also queries SVOD
 * rights for the same cpId. The two queries run in parallel and are joined through shared state
 * (pendingCount, finished, product and orderResult), which is only changed while holding lock. A
 * product failure ends the task at once with onFailure. An order failure is tolerated, and the
 * product is then delivered with the current orderResult. tryFinish reports onProductLoaded once
 * no query is pending.
 */
package com.huawei.hvi.logic.impl.subscribe.product;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.subscribe.callback.ProductCallback;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.query.SvodRightsByClassTask;
import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * get show info by cpcode
 * query product by cpcode && query svod right by cpcode
 */
public class CpColumnInfoTask extends RetryTask {

    /**
     * empty string
     */
    private String orderResult = "";

    /**
     * ProductCallback
     */
    private ProductCallback callback;

    /**
     * ProductListCallback
     */
    private ProductListCallback productListener = new ProductListCallback() {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Product failure does not check finished and does not call tryFinish. It records the
            // error, sets finished so that a later order reply is ignored, and reports onFailure
            // straight away.
            synchronized (lock) {
                pendingCount--;
                HviLogger.error(getLogTag(), "onGetProductListFailed. errorCode:" + errorCode + ", errorMsg:"
                    + errorMsg);
                CpColumnInfoTask.this.errorCode = errorCode;
                CpColumnInfoTask.this.errorMsg = errorMsg;
                finished = true;
                notifyError();
            }
        }

        @Override
        public void onProductsLoaded(List<Product> list) {
            synchronized (lock) {
                pendingCount--;
                HviLogger.info(getLogTag(), "onGetProductListSuccess");
                // Only the first product is used. With no product, finished is set, so an order
                // result arriving later is ignored, and the caller gets a null product at once.
                product = CollectionUtils.getOrNull(list, 0);
                if (product == null) {
                    finished = true;
                    // Forcing the count to zero makes tryFinish deliver (null, orderResult) at
                    // once, even when the order query is still running.
                    pendingCount = 0;
                }
                // With both queries running, pendingCount starts at 2. If the product arrives
                // first, the count drops to 1 and tryFinish returns; the order reply then brings
                // it to 0 and delivers.
                tryFinish();
            }
        }
    };

    /**
     * RetryStringCallback
     */
    private RetryStringCallback orderListener = new RetryStringCallback() {
        @Override
        public void onFailure2(int errorCode, String errorMsg) {
            synchronized (lock) {
                // After finished is set, the order reply leaves pendingCount untouched, so it
                // cannot trigger a second callback.
                if (finished) {
                    return;
                }
                pendingCount--;
                HviLogger.error(getLogTag(), "onQueryOrderFailed. errorCode:" + errorCode + ", errorMsg:"
                    + errorMsg);
                // An order failure still counts as a finished query; the product is then delivered
                // with orderResult still at its initial empty string.
                tryFinish();
            }
        }

        @Override
        public void onSuccess(String s) {
            synchronized (lock) {
                if (finished) {
                    return;
                }
                pendingCount--;
                HviLogger.info(getLogTag(), "onQueryOrderSuccess.");
                orderResult = s;
                tryFinish();
            }
        }
    };

    /**
     * task List
     */
    private List<RefreshListener> tasks = new ArrayList<RefreshListener>();

    /**
     * Product
     */
    private Product product = null;

    /**
     * Set when the product query fails or returns no product; afterwards, order replies are
     * dropped.
     */
    private boolean finished = false;

    /**
     * Written only by the product failure path and read by notifyError.
     */
    private int errorCode;

    private String errorMsg;

    /**
     * Number of queries still outstanding. doExecute raises it before a query starts, and each
     * reply lowers it while holding lock.
     */
    private int pendingCount = 0;

    /**
     * 并发锁.
     */
    private final Object lock = new Object();

    /**
     * cpId List
     */
    private List<String> cpIds = new ArrayList<String>();

    /**
     * constructor
     *
     * @param cpId
     *          cpId
     * @param callback
     *          ProductCallback
     */
    public CpColumnInfoTask(String cpId, ProductCallback callback) {
        // The single cpId is wrapped in a list because both query tasks take the same list.
        cpIds.add(cpId);
        this.callback = callback;
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryCpColumnInfoTask";
    }

    @Override
    protected void doExecute() {
        HviLogger.info(getLogTag(), "QueryCpColumnInfoTask queryCPInfo start.");

        VipProductQueryTask productTask = new VipProductQueryTask(cpIds, productListener);
        // The count is raised before any task starts, so a reply cannot see zero while the other
        // query is still outstanding.
        pendingCount++;

        // Without CBG login only the product query runs, pendingCount is 1, and the product reply
        // alone completes the task.
        if (ILoginLogic.LoginStatus.CBG_LOGIN == LogicManager.getLogic(ILoginLogic.class).getLoginStatus()) {
            SvodRightsByClassTask orderTask = new SvodRightsByClassTask(cpIds, orderListener);
            pendingCount++;
            // The order task starts before the product task.
            startTask(orderTask);
        }

        startTask(productTask);
    }

    /**
     * When a task is null, or this task is canceled, nothing starts and pendingCount is not
     * lowered, so no callback reaches the caller.
     */
    private void startTask(RefreshListener task) {
        if (task == null) {
            HviLogger.info(getLogTag(), "startTask task is null.");
            return;
        }

        if (isCanceled()) {
            HviLogger.info(getLogTag(), "startTask canceled.");
            return;
        }

        // The list of started tasks is guarded by its own monitor, separate from lock.
        synchronized (tasks) {
            tasks.add(task);
        }
        task.refresh();
    }

    private void notifyError() {
        if (callback != null) {
            callback.onFailure(errorCode, errorMsg);
        }
    }

    /**
     * Only called while lock is held. It delivers when pendingCount is zero or below, and whether
     * each query succeeded is not checked.
     */
    private void tryFinish() {
        if (pendingCount > 0) {
            HviLogger.info(getLogTag(), "not all query requests finish...");
            return;
        }

        if (callback != null) {
            callback.onProductLoaded(product, orderResult);
        }
    }
}
