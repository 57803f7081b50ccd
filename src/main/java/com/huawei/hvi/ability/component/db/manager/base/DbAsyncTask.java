/*
 * Wraps one database operation in an AsyncTask. doInBackground runs runDbOperation on a worker
 * thread and keeps any exception. onPostExecute, on the main thread, then calls onItemChanged with
 * the result or onNameChanged with the tag.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import android.os.AsyncTask;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.db.DbListener;
import com.huawei.hvi.ability.component.logging.HviLogger;

/**
 *
 * 用于数据库操作的AsyncTask包装类
 *
 */
public abstract class  DbAsyncTask extends AsyncTask
{
    private DbListener callback;

    private Exception exception;

    private String tag;

    @Override
    protected Object doInBackground(Object[] params)
    {
        return runTask(params);
    }

    @Override
    protected void onPostExecute(Object o)
    {
        dispatchResult((DbItem)o);
    }

    public DbAsyncTask(DbListener mCallback, String name)
    {
        callback = mCallback;
        tag = name;
    }

    /**
     * Exceptions are caught and kept in the exception field instead of propagating, which leaves
     * the result null.
     */
    protected DbItem runTask(Object... params)
    {
        DbItem result = null;
        try
        {
            result = runDbOperation();
        }
        catch (Exception e)
        {
            exception = e;
            HviLogger.error("db_tag_DBAsyncTask", e);
        }

        return result;
    }

    protected void dispatchResult(DbItem result)
    {
        // Success needs both a non-null result and no exception; a subclass that returns null
        // without throwing also counts as failure.
        if (result != null && exception == null)
        {
            notifySuccess(result);
        }
        else
        {
            notifyFailure(exception);
        }
    }

    public abstract DbItem runDbOperation() throws Exception;

    public void notifySuccess(DbItem result)
    {
        if (callback != null)
        {
            callback.onItemChanged(result);
        }
    }

    public void notifyFailure(Exception ex)
    {
        if (callback != null)
        {
            callback.onNameChanged(tag);
        }
    }
}
