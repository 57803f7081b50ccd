/*
 * Runs greenDAO loads, inserts and deletes for one entity class on AsyncTask's thread pool and
 * reports outcomes to a DbListener. The constructor takes the DaoSession that DatabaseManager
 * holds under the given path. Each operation checks that session, clears its identity scopes,
 * wraps the work in a DbAsyncTask and adds the task to tasks. Successes arrive as DbItem values
 * tagged with the caller's name. Failures, including a missing session, end in the listener's
 * onNameChanged with that name.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import android.os.AsyncTask;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.db.DbListener;
import com.huawei.hvi.ability.component.db.dao.DaoSession;
import com.huawei.hvi.ability.component.db.manager.DatabaseManager;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库操作基类，包括：增、删、改、查
 *
 */
public class  BaseDbManager<T>
{
    /**
     * Stays null when DatabaseManager has no sessions or none under this path, and every operation
     * then fails at once through callbackFailed.
     */
    protected  DaoSession daoSession;

    protected DbListener callback;

    /**
     * Created in the same branch that looks up daoSession, so it is non-null whenever a session
     * was found.
     */
    protected List<AsyncTask> tasks;

    protected Class<T> entityClass;

    private DatabaseManager databaseManager;


    public BaseDbManager(Class<T> entityClass, String path)
    {
        this.entityClass = entityClass;
        databaseManager = DatabaseManager.getInstance();

        Map<String, DaoSession> daoSessions = databaseManager.getDaoSessions();
        if (!CollectionUtils.isEmpty(daoSessions))
        {
            daoSession = daoSessions.get(path);
            tasks = new ArrayList<>();
        }
    }

    public void queryAll(final String name)
    {

        // This failure is reported synchronously on the calling thread, whereas task outcomes
        // arrive on the main thread through onPostExecute.
        if (daoSession == null)
        {
            HviLogger.warn("BaseDBManager", "queryAll fail, daoSession is null");
            callbackFailed(name);
            return;
        }

        // Clearing identity scopes drops cached entity instances, so loadAll builds objects from
        // the table rather than handing back earlier in-memory copies.
        clearSession();
        DbAsyncTask task = new DbAsyncTask(callback, name)
        {
            @Override
            public DbItem runDbOperation() throws Exception
            {
                return buildResult(daoSession.loadAll(entityClass), name);
            }
        };
        // THREAD_POOL_EXECUTOR lets tasks run in parallel, so two operations started back to back
        // have no guaranteed order.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        tasks.add(task);
    }

    public void insertOrUpdate(final T entity, final String name)
    {
        if (daoSession == null)
        {
            HviLogger.warn("BaseDBManager", "insertOrUpdate fail, daoSession is null");
            callbackFailed(name);
            return;
        }

        clearSession();
        DbAsyncTask task = new DbAsyncTask(callback, name)
        {
            @Override
            public DbItem runDbOperation() throws Exception
            {
                // A null entity becomes a ParameterException inside the task, which DbAsyncTask
                // turns into the failure callback.
                if (entity == null)
                {
                    throw new ParameterException();
                }

                return buildResult(daoSession.insertOrReplace(entity), name);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(task);
    }

    public void deleteAll(final String name)
    {

        if (daoSession == null)
        {
            HviLogger.warn("BaseDBManager", "deleteAll fail, daoSession is null");
            callbackFailed(name);
            return;
        }

        clearSession();
        DbAsyncTask task = new DbAsyncTask(callback, name)
        {
            @Override
            public DbItem runDbOperation() throws Exception
            {
                daoSession.deleteAll(entityClass);


                // A non-null DbItem is what makes DbAsyncTask report success; its value carries no
                // data.
                return buildResult("", name);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(task);
    }

    public void deleteByCondition(final List<WhereCondition> conditions, final String name)
    {
        if (daoSession == null)
        {
            HviLogger.warn("BaseDBManager", "deleteByCondition fail, daoSession is null");
            callbackFailed(name);
            return;
        }

        clearSession();
        DbAsyncTask task = new DbAsyncTask(callback, name)
        {
            @Override
            public DbItem runDbOperation() throws Exception
            {
                // A null or empty list is rejected, so this method never deletes without a where
                // clause; deleteAll covers that case.
                if (CollectionUtils.isEmpty(conditions))
                {
                    throw new ParameterException();
                }

                QueryBuilder builder = daoSession.queryBuilder(entityClass);

                if (!CollectionUtils.isEmpty(conditions))
                {
                    // Each condition goes in through a separate where call, and greenDAO combines
                    // them with AND, so a row is deleted only if it matches all of them.
                    for (WhereCondition condition : conditions)
                    {
                        builder.where(condition);
                    }

                    builder.buildDelete().executeDeleteWithoutDetachingEntities();
                }

                return buildResult("", name);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        tasks.add(task);
    }

    public DbItem buildResult(Object value, String name)
    {
        DbItem result = new DbItem();
        result.setValue(value);
        result.setName(name);
        return result;
    }

    public void clearSession()
    {
        if (daoSession == null)
        {
            HviLogger.error("BaseDBManager", "DaoSession is null");
            return;
        }
        daoSession.clearIdentityScopes();
    }

    /**
     * Reports failure the same way DbAsyncTask.notifyFailure does, passing only the name to
     * onNameChanged; with no listener the failure is only logged.
     */
    public void callbackFailed(String name)
    {
        if (callback == null)
        {
            HviLogger.info("BaseDBManager", "callbackFailed, callback is null.");
            return;
        }

        callback.onNameChanged(name);
    }


    /**
     * Affects only operations started afterwards, because each task keeps the listener it was
     * constructed with.
     */
    public void setCallback(DbListener mCallback)
    {
        callback = mCallback;
    }

}
