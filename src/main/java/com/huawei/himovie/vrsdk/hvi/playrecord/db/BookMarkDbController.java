/*
 * Runs bookmark database work off the calling thread. Each method checks its input, then submits a
 * task to ThreadPoolUtils that calls one BookMarkDbHelper method. Queries deliver their result by
 * calling onProcess on the given MainThreadCallback from inside the submitted task, not by posting
 * through that Handler. One helper, made in the private constructor, is shared by every task
 * through the singleton.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.db;

import com.huawei.himovie.vrsdk.hvi.playrecord.callback.MainThreadCallback;
import com.huawei.himovie.vrsdk.hvi.playrecord.model.BookMark;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.ThreadPoolUtils;

import java.util.List;
import java.util.Map;

/**
 * BookMarkDbController
 */
public final class BookMarkDbController {
    private static final String TAG_BOOK_MARK_CONTROLLER = "BookMarkDbController";

    /**
     * Created when the class is first loaded, so the helper gets whatever context
     * AppContext.getAppContext() returns at that moment.
     */
    private static final BookMarkDbController instance = new BookMarkDbController();
    private BookMarkDbHelper dbHelper;

    private BookMarkDbController() {
        this.dbHelper = new BookMarkDbHelper(AppContext.getAppContext());
    }

    public static BookMarkDbController getInstance() {
        return instance;
    }

    /**
     * 查询BookMark记录信息
     *
     * @param callback callback
     */
    public void queryAllBookMark(final MainThreadCallback<Map<String, BookMark>> callback) {
        // A null callback ends the call before any task is queued, since the query result would
        // have nowhere to go.
        if (callback == null) {
            HviLogger.warn(TAG_BOOK_MARK_CONTROLLER, "queryAllBookMark but input is null!");
            return;
        }
        ThreadPoolUtils.submit(new Runnable() {
            @Override
            public void run() {
                HviLogger.info(TAG_BOOK_MARK_CONTROLLER, "start quaryAll on son thread! "
                        + Thread.currentThread().getName());
                final Map<String, BookMark> bookMarkMap = dbHelper.queryAllMap();
                // onProcess is called here inside the pool task with the vodId-to-bookmark map; a
                // failed query yields an empty map from the helper, not null.
                callback.onProcess(bookMarkMap);
            }
        });
    }

    /**
     * 查询BookMark记录信息
     *
     * @param callback callback
     */
    public void queryAllBookMarkList(final MainThreadCallback<List<BookMark>> callback) {
        if (callback == null) {
            HviLogger.warn(TAG_BOOK_MARK_CONTROLLER, "queryAllBookMark but input is null!");
            return;
        }
        ThreadPoolUtils.submit(new Runnable() {
            @Override
            public void run() {
                HviLogger.info(TAG_BOOK_MARK_CONTROLLER, "start quaryAll on son thread! "
                        + Thread.currentThread().getName());
                final List<BookMark> bookMarkMap = dbHelper.queryAllList();
                // Same path as the map query, but the list keeps one entry per row in cursor
                // order.
                callback.onProcess(bookMarkMap);
            }
        });
    }

    /**
     * 添加一条记录
     *
     * @param bookMark bookMark
     */
    public void addBookMark(final BookMark bookMark) {
        if (bookMark == null) {
            HviLogger.warn(TAG_BOOK_MARK_CONTROLLER, "addBookMark but input is null!");
            return;
        }
        ThreadPoolUtils.submit(new Runnable() {
            @Override
            public void run() {
                HviLogger.info(TAG_BOOK_MARK_CONTROLLER, "start addBookMark on son thread!");
                dbHelper.insert(bookMark);
            }
        });
    }

    /**
     * 更新一条记录
     *
     * @param vodId vodId
     * @param bookMark bookMark
     */
    public void updateBookMark(final String vodId, final BookMark bookMark) {
        // Only the bookmark is checked here; an empty vodId is refused later inside
        // BookMarkDbHelper.update, within the pool task.
        if (bookMark == null) {
            HviLogger.warn(TAG_BOOK_MARK_CONTROLLER, "updateBookMark but input is null!");
            return;
        }
        ThreadPoolUtils.submit(new Runnable() {
            @Override
            public void run() {
                HviLogger.info(TAG_BOOK_MARK_CONTROLLER, "update addBookMark on son thread!");
                dbHelper.update(vodId, bookMark);
            }
        });
    }

    /**
     * 清空收藏数据
     */
    public void clearAll() {
        // There is no input to check; the task deletes every row but leaves the table in place.
        ThreadPoolUtils.submit(new Runnable() {
            @Override
            public void run() {
                dbHelper.clear();
            }
        });
    }
}
