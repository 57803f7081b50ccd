/*
 * Keeps the bookmark list in memory, mirrors changes into the database through
 * BookMarkDbController, and answers bookmark queries with JSON built from video details fetched
 * from the server. loadAllBookMarks fills the static bookMarks map from the database. addBookMark
 * updates that map, writes the row, and caches or fetches the matching Video in videoList.
 * queryBookMarkedVideo answers from those two collections or requests details through
 * VodDetailRequest and replies in VodDetailCallback. All state is static and shared by every
 * caller, and every reply is built in the one shared queryResult.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.logic;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.himovie.vrsdk.hvi.callback.GetVodDetailCallback;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.playrecord.callback.MainThreadCallback;
import com.huawei.himovie.vrsdk.hvi.playrecord.db.BookMarkDbController;
import com.huawei.himovie.vrsdk.hvi.playrecord.model.BookMark;
import com.huawei.himovie.vrsdk.hvi.playrecord.model.GetVodDetailResult;
import com.huawei.himovie.vrsdk.hvi.playrecord.model.QueryBookMarkResult;
import com.huawei.himovie.vrsdk.hvi.playrecord.model.Video;
import com.huawei.himovie.vrsdk.hvi.utils.MapUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * BookMarkLogic
 */
public final class BookMarkLogic {
    private static final String TAG_BOOK_MARK_LOGIC = "BookMarkLogic";

    /**
     * 本地收藏记录限额
     */
    private static final int MAX_RECORD_NUMBER = 30;

    private static final BookMarkLogic instance = new BookMarkLogic();

    /**
     * Maps vodId to bookmark; it stays empty until QueryAllCallback swaps in a non-empty database
     * result, so queries before that load report no bookmarks.
     */
    private static Map<String, BookMark> bookMarks = new HashMap<>();

    /**
     * Details for bookmarked videos, each carrying its bookmark; VodDetailCallback fills it and
     * addBookMark trims it when a bookmark is evicted.
     */
    private static List<Video> videoList = new ArrayList<>();

    /**
     * Reused for every reply: each path sets its video list on it and then serializes it to JSON.
     */
    private static QueryBookMarkResult queryResult = new QueryBookMarkResult();

    /**
     * Replies that need no server request are posted through this main-looper Handler.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private BookMarkLogic() {

    }

    public static BookMarkLogic getInstance() {
        return instance;
    }

    /**
     * 加载所有的收藏列表
     * loadAllBookMarks
     */
    public static void loadAllBookMarks() {
        // The load is asynchronous: the map is replaced later in QueryAllCallback, so the result
        // is not visible when this returns.
        BookMarkDbController.getInstance().queryAllBookMark(new BookMarkLogic.QueryAllCallback());
    }

    /**
     * add or update bookmark
     *
     * @param strBookMark strBookMark
     */
    public void addBookMark(String strBookMark) {
        if (TextUtils.isEmpty(strBookMark)) {
            HviLogger.warn(TAG_BOOK_MARK_LOGIC, "addBookMark but input is null!");
        }

        try {
            // Malformed JSON raises JSONException, which is caught below, so nothing is stored for
            // it.
            BookMark bookMark = JSON.parseObject(strBookMark, BookMark.class);

            if (bookMark != null) {
                String videoId = bookMark.getVodId();
                if (TextUtils.isEmpty(videoId)) {
                    HviLogger.warn(TAG_BOOK_MARK_LOGIC, "addBookMark but videoId is empty!");
                    // A bookmark without a vodId cannot be keyed, so it is dropped before the map
                    // or database is touched.
                    return;
                }

                // 更新收藏列表
                BookMark bookMarkPre = bookMarks.get(videoId);
                // A known vodId updates its existing row in place and leaves the count unchanged.
                if (bookMarkPre != null) {
                    HviLogger.info(TAG_BOOK_MARK_LOGIC, "bookmark has exist! update book mark!");
                    BookMarkDbController.getInstance().updateBookMark(videoId, bookMark);
                } else {
                    // Below the limit of 30, a new vodId gets a new row; for example, with 29
                    // entries the 30th is inserted.
                    if (bookMarks.size() < MAX_RECORD_NUMBER) {
                        HviLogger.info(TAG_BOOK_MARK_LOGIC, "bookmark not exist! and less than MAX_RECORD_NUMBER!"
                            + " add bookmark now!");
                        BookMarkDbController.getInstance().addBookMark(bookMark);
                    } else {
                        // At the limit, the oldest bookmark's row is overwritten with the new one,
                        // and the old vodId is dropped from videoList and the map, so the count
                        // stays at 30.
                        BookMark oldBookMark = findOldestBookMark();
                        HviLogger.info(TAG_BOOK_MARK_LOGIC, "bookmark not exist! more than MAX_RECORD_NUMBER!"
                            + " update oldest bookmark now!id:" + oldBookMark.getVodId());
                        BookMarkDbController.getInstance().updateBookMark(oldBookMark.getVodId(), bookMark);
                        removeFromVideoList(oldBookMark.getVodId());
                        bookMarks.remove(oldBookMark.getVodId());
                    }
                }

                // Reached on every successful path, so the map holds the latest bookmark for this
                // vodId.
                bookMarks.put(videoId, bookMark);

                // 更新视频列表
                Video video = findVideo(bookMark.getVodId(), videoList);
                // An uncached video is fetched alone with no callback; VodDetailCallback then adds
                // it to videoList with the bookmark just stored in the map.
                if (video == null) {
                    HviLogger.info(TAG_BOOK_MARK_LOGIC,
                        "videoList doesn't contain this video, id is:" + bookMark.getVodId());
                    loadVideoDetails(bookMark.getVodId(), null, null);
                } else {
                    video.setBookmark(bookMark);
                }
            } else {
                HviLogger.warn(TAG_BOOK_MARK_LOGIC, "addBookMark but bookMark is null!");
            }
        } catch (JSONException exception) {
            HviLogger.warn(TAG_BOOK_MARK_LOGIC, "addBookMark error parse strBookMark!" + exception);
        }
    }

    /**
     * 找出最老的视频
     *
     * @return 收藏记录
     */
    private BookMark findOldestBookMark() {
        // A min of 0 stands for nothing seen yet, so the first entry seeds it; for example,
        // createTimes 500, 200 and 900 pick the 200 entry. It is only called at the limit, so the
        // map is not empty.
        long min = 0;
        String oldVideoId = "";
        Iterator<String> iter = bookMarks.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if (min == 0 || min > bookMarks.get(key).getCreateTime()) {
                min = bookMarks.get(key).getCreateTime();
                oldVideoId = key;
            }
        }
        return bookMarks.get(oldVideoId);
    }

    /**
     * 从视频列表中删除
     *
     * @param videoId 视频ID
     */
    private void removeFromVideoList(String videoId) {
        HviLogger.info(TAG_BOOK_MARK_LOGIC, "delete from video list videoId:" + videoId);
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        Iterator<Video> iter = videoList.iterator();
        while (iter.hasNext()) {
            Video video = iter.next();
            if (videoId.equals(video.getVodInfo().getVodId())) {
                // Returning right after videoList.remove stops the loop before the iterator can
                // advance over the changed list; only the first video with this id is removed.
                videoList.remove(video);
                return;
            }
        }
    }

    /**
     * 从视频列表中查询视频
     *
     * @param videoId  video id
     * @param videoArr videoArr
     * @return 视频ID
     */
    private Video findVideo(String videoId, List<Video> videoArr) {
        HviLogger.info(TAG_BOOK_MARK_LOGIC, "query from video list videoId:" + videoId);
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        Iterator<Video> iter = videoArr.iterator();
        while (iter.hasNext()) {
            Video video = iter.next();
            // Matches on the vodId inside each video's vodInfo; the first match wins, and null
            // means an empty id or no match.
            if (videoId.equals(video.getVodInfo().getVodId())) {
                return video;
            }
        }
        return null;
    }

    /**
     * queryBookMarkedVideo
     *
     * @param id 视频ID
     */
    public void queryBookMarkedVideo(String id, final VrSdkCallback callback) {
        if (callback == null) {
            HviLogger.warn(TAG_BOOK_MARK_LOGIC, "queryBookMarkedVideo but input is null!");
            return;
        }
        // Three cases follow: no bookmarks gives an empty list, an empty id asks for every
        // bookmarked video, and any other id asks for that one video.
        if (MapUtils.isMapEmpty(bookMarks)) {
            // 如果本地收藏为空,直接返回空.
            HviLogger.info(TAG_BOOK_MARK_LOGIC, "mBookMarkMap is empty!");
            notifyNoBookMark(callback);
        } else if (TextUtils.isEmpty(id)) {
            // The cache is reused only when it has as many videos as there are bookmarks; counts
            // are compared, not ids, so 3 bookmarks and 3 videos pass.
            if (!CollectionUtils.isEmpty(videoList) && isBookMarkMatchingVideoList()) {
                // A delay of 0 still delivers the reply on the main looper after this method
                // returns, as the other cached paths do.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HviLogger.info(TAG_BOOK_MARK_LOGIC,
                                "mVideoList is not Empty and return! size:" + videoList.size());
                        sortVideoList();
                        queryResult.setVideoList(videoList);
                        String strBookMark = JSON.toJSONString(queryResult);
                        callback.onResult(strBookMark);
                    }
                }, 0);
                return;
            }
            // Otherwise every bookmarked id is requested in one call with no target id, so
            // VodDetailCallback replies with the whole refreshed videoList.
            String vodIds = joinBookMarkIds();
            HviLogger.info(TAG_BOOK_MARK_LOGIC, "wait to load video detail from remote server! vodIds:" + vodIds);
            loadVideoDetails(vodIds, null, callback);
        } else {
            // With nothing cached, every bookmark is fetched and id is passed as the target, so
            // the reply holds just that video if the server returned it.
            if (CollectionUtils.isEmpty(videoList)) {
                String vodIds = joinBookMarkIds();
                HviLogger.info(TAG_BOOK_MARK_LOGIC,
                        "mVideoList is empty! Wait to load video detail from remote server! vodIds:" + vodIds);
                loadVideoDetails(vodIds, id, callback);
            } else {
                final BookMark bookMark = bookMarks.get(id);
                // An id that is not bookmarked gets an empty list, even when other bookmarks
                // exist.
                if (bookMark == null) {
                    notifyNoBookMark(callback);
                } else {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            List<Video> videoResult = new ArrayList<Video>();
                            Video video = findVideo(bookMark.getVodId(), videoList);
                            HviLogger.info(TAG_BOOK_MARK_LOGIC, "bookMark exist! ");
                            // A bookmarked video missing from the cache yields an empty list
                            // rather than a fetch.
                            if (video != null) {
                                video.setBookmark(bookMark);
                                videoResult.add(video);
                                HviLogger.info(TAG_BOOK_MARK_LOGIC, "video exist! ");
                            }
                            queryResult.setVideoList(videoResult);
                            String strBookMark = JSON.toJSONString(queryResult);
                            callback.onResult(strBookMark);
                        }
                    }, 0);
                }
            }
        }
    }

    /**
     * 比较视频，和书签是否匹配
     *
     * @return 匹配为true,反之为false
     */
    private boolean isBookMarkMatchingVideoList() {
        boolean bookMarkMatchVideoList = false;
        if (bookMarks != null && videoList != null) {
            bookMarkMatchVideoList = bookMarks.size() == videoList.size();
            HviLogger.info(TAG_BOOK_MARK_LOGIC, "bookmarkMatchVideoList matchResult:" + bookMarkMatchVideoList);
        }
        return bookMarkMatchVideoList;
    }

    /**
     * 通知没有收藏
     */
    private void notifyNoBookMark(final VrSdkCallback callback) {
        // The callback is checked inside the task because VodDetailCallback.onFailure can pass the
        // null callback used by fetches from addBookMark.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HviLogger.info(TAG_BOOK_MARK_LOGIC, "bookMark does not exist!");
                List<Video> videoResult = new ArrayList<>();
                queryResult.setVideoList(videoResult);
                String strBookMark = JSON.toJSONString(queryResult);
                if (callback != null) {
                    callback.onResult(strBookMark);
                }
            }
        }, 0);
    }

    /**
     * vodIds is the comma-joined list to request and vodId the one id to answer for; a null
     * callback means the fetch only refreshes videoList.
     */
    private void loadVideoDetails(String vodIds, String vodId, VrSdkCallback callback) {
        VodDetailCallback getVodDetailCallback = new VodDetailCallback(callback, vodId);
        VodDetailRequest getVodDetail = new VodDetailRequest(getVodDetailCallback);
        getVodDetail.requestVodDetail(vodIds);
    }

    /**
     * join bookMarkIds
     *
     * @return bookMarkIds.
     */
    private String joinBookMarkIds() {
        StringBuilder bookMarkIds = new StringBuilder();
        // Keys are joined with commas in the map's iteration order, so ids a and b give "a,b" or
        // "b,a".
        for (Map.Entry<String, BookMark> entry : bookMarks.entrySet()) {
            if (bookMarkIds.length() != 0) {
                bookMarkIds.append(',');
            }
            bookMarkIds.append(entry.getKey());
        }
        return bookMarkIds.toString();
    }

    /**
     * sortVideoList
     */
    private void sortVideoList() {
        if (CollectionUtils.isEmpty(videoList)) {
            HviLogger.info(TAG_BOOK_MARK_LOGIC, "sortVideoList but mVideoList is empty!");
        }

        Collections.sort(videoList, new Comparator() {
            @Override
            public int compare(Object object, Object object2) {
                return compareVideos((Video) object, (Video) object2);
            }

            public int compareVideos(Video video, Video video2) {
                if (video != null && video2 != null
                        && video.getBookmark() != null && video2.getBookmark() != null) {
                    // Sorts newest first, so a later createTime comes earlier, for example 300
                    // before 100; pairs with a null video or bookmark compare as equal.
                    return video.getBookmark().getCreateTime() < video2.getBookmark().getCreateTime() ? 1 : -1;
                } else {
                    return 0;
                }
            }
        });
    }

    public void reset() {
        // Replaces both collections with empty ones; the database rows and queryResult are left as
        // they are.
        videoList = new ArrayList<>();
        bookMarks = new HashMap<>();
    }

    /**
     * VodDetailCallback
     */
    private class VodDetailCallback extends GetVodDetailCallback {
        /**
         * callback2 is null for fetches started by addBookMark; vodIds holds the target id passed
         * as vodId, or null when the whole list is wanted.
         */
        private VrSdkCallback callback2;
        private String vodIds;

        VodDetailCallback(VrSdkCallback callback, String vodIds) {
            super(null);
            this.callback2 = callback;
            this.vodIds = vodIds;
        }

        @Override
        public void onFailure(GetVodDetailEvent event, int errCode, String desc) {
            HviLogger.error(TAG_BOOK_MARK_LOGIC, "VodDetailCallback onError errCode: " + errCode);
            // A failed fetch replies with an empty list and leaves videoList unchanged.
            notifyNoBookMark(callback2);
        }

        @Override
        public void onSuccess(final GetVodDetailEvent event, final VodDetailResp vodDetailResp) {
            HviLogger.info(TAG_BOOK_MARK_LOGIC, "VodDetailCallback onComplete!");
            final GetVodDetailResult vodDetailResult = GetVodDetailResult.convert(vodDetailResp);
            List<Video> videoResult = new ArrayList<Video>();

            if (vodDetailResult != null && !CollectionUtils.isEmpty(vodDetailResult.getVideoList())) {
                int size = vodDetailResult.getVideoList().size();
                HviLogger.info(TAG_BOOK_MARK_LOGIC, "VodDetailCallback vodDetailResult is OK! size is :" + size);
                // A single returned video replaces only its own entry in videoList, so the one-id
                // fetch from addBookMark adds that video without dropping the others.
                if (size == 1) {
                    Video video = vodDetailResult.getVideoList().get(0);
                    video.setBookmark(bookMarks.get(video.getVodInfo().getVodId()));
                    removeFromVideoList(video.getVodInfo().getVodId());
                    videoList.add(video);
                } else {
                    // Several videos replace the whole cache, and each takes its bookmark from the
                    // map, null if the map has no entry for its id.
                    videoList.clear();
                    videoList.addAll(vodDetailResult.getVideoList());
                    for (Video video : videoList) {
                        video.setBookmark(bookMarks.get(video.getVodInfo().getVodId()));
                    }
                }

                // The target is looked up in this response, not in the cache, so it is added only
                // if the server returned it.
                if (!TextUtils.isEmpty(vodIds)) {
                    Video found = findVideo(vodIds, vodDetailResult.getVideoList());
                    if (found != null) {
                        videoResult.add(found);
                    }
                }
            }
            // Sorting runs even when the response was empty, so a whole-list reply lists the
            // newest bookmarks first.
            sortVideoList();

            if (callback2 != null) {
                // A target id gets at most that one video in the reply; otherwise the whole
                // videoList is sent.
                if (!TextUtils.isEmpty(vodIds)) {
                    queryResult.setVideoList(videoResult);
                } else {
                    queryResult.setVideoList(videoList);
                }

                String strBookMark = JSON.toJSONString(queryResult);
                callback2.onResult(strBookMark);
            }
        }
    }

    /**
     * QueryAllCallback
     */
    private static class QueryAllCallback extends MainThreadCallback<Map<String, BookMark>> {
        @Override
        public void onProcess(Map<String, BookMark> stringBookMarkMap) {
            boolean map = MapUtils.isMapEmpty(stringBookMarkMap);
            HviLogger.info(TAG_BOOK_MARK_LOGIC, "QueryAllCallback onProcessor! map empty:" + map);
            // An empty database result leaves the current map in place; a non-empty one replaces
            // it outright, on whichever thread called onProcess.
            if (!map) {
                bookMarks = stringBookMarkMap;
            }
        }
    }

}
