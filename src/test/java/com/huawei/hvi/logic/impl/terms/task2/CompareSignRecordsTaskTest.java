/*
 * Runs CompareSignRecordsTask on local and server sign records for a list of terms types, and
 * records what it reports through TaskCallback. For each type the newer agreed record wins. A
 * local winner is sent to the server, a server winner is saved locally, and the latest record per
 * type is reported. Terms with no record, or whose newest record is a refusal, lead to a notice
 * dialog instead.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.impl.terms.callback.TaskCallback;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CompareSignRecordsTaskTest {
    /**
     * Records passed to onUpdateToLocal, accumulated over all calls within one test.
     */
    private final List<SignRecord> toLocal = new ArrayList<>();

    private final List<SignRecord> toServer = new ArrayList<>();

    /**
     * Dialog type from the last onShowNotice call; it stays null while no notice has been asked
     * for.
     */
    private DialogType dialog;

    private List<SignRecord> noticed;

    /**
     * The last map passed to onLatestRecord, keyed by terms type.
     */
    private Map<String, SignRecord> latest;

    private final TaskCallback callback = new TaskCallback() {
        @Override
        public void onUpdateToLocal(List<SignRecord> records) {
            toLocal.addAll(records);
        }

        @Override
        public void onUpdateToServer(List<SignRecord> records) {
            toServer.addAll(records);
        }

        @Override
        public void onShowNotice(DialogType dialogType, List<SignRecord> records) {
            dialog = dialogType;
            noticed = records;
        }

        @Override
        public void onLatestRecord(Map<String, SignRecord> records) {
            latest = records;
        }
    };

    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        // Both terms types get latest version 2 in the stored JSON, which the version-2 records
        // below match.
        TermsConfigStore.getInstance().setLatestTermsVersion(
                "[{\"agrType\":118,\"latestVersion\":2},{\"agrType\":10012,\"latestVersion\":2}]");
    }

    /**
     * Builds a record from terms type, version, sign time and agree flag; the cases below differ
     * only in these four values.
     */
    private static SignRecord record(String type, long version, long time, boolean agree) {
        SignRecord record = new SignRecord();
        record.setTermsType(type);
        record.setTermsVersion(version);
        record.setSignTime(time);
        record.setAgree(agree);
        return record;
    }

    @Test
    public void newerAgreedRecordWinsOnEitherSide() {
        SignRecord localNewer = record("118", 2, 200, true);
        CompareSignRecordsTask task = new CompareSignRecordsTask(Arrays.asList("118", "10012"), callback);
        task.setLocalSignRecords(Arrays.asList(localNewer, record("10012", 1, 100, true)));
        // For 118 the local record is newer, version 2 against 1. For 10012 the server record is
        // newer, version 2 at time 300 against version 1.
        task.setServerSignRecords(Arrays.asList(record("118", 1, 100, true), record("10012", 2, 300, true)));
        task.start();

        // The local 118 record is the only one sent to the server, and the server 10012 record is
        // the only one saved locally.
        assertEquals("118", toServer.get(0).getTermsType());
        assertEquals(1, toServer.size());
        assertEquals(2, toLocal.get(0).getTermsVersion());
        assertEquals("10012", toLocal.get(0).getTermsType());
        // Both types end with an agreed record at version 2, so no notice is raised.
        assertNull(dialog);
        assertNull(noticed);
        // The latest map holds each type's winner: sign time 300 for 10012 and version 2 for 118.
        assertEquals(300, latest.get("10012").getSignTime());
        assertEquals(2, latest.get("118").getTermsVersion());
    }

    @Test
    public void unsignedOrRefusedTermsAskTheUser() {
        CompareSignRecordsTask task = new CompareSignRecordsTask(Collections.singletonList("118"), callback);
        // Null lists on both sides count as no records, so 118 is unsigned.
        task.setLocalSignRecords(null);
        task.setServerSignRecords(null);
        task.start();
        // With no record at all, the confirm dialog is asked for and nothing is synced either way.
        assertEquals(DialogType.confirm, dialog);
        assertTrue(toLocal.isEmpty() && toServer.isEmpty());

        // a refusal newer than the agreement asks again with the refusal dialog
        task = new CompareSignRecordsTask(Collections.singletonList("118"), callback);
        task.setLocalSignRecords(Collections.singletonList(record("118", 2, 100, true)));
        // Both sides hold version 2, but the server refusal at time 500 is newer than the local
        // agreement at 100.
        task.setServerSignRecords(Collections.singletonList(record("118", 2, 500, false)));
        task.start();
        assertEquals(DialogType.confirmB, dialog);
        // The notice carries the newer refusal record, with sign time 500.
        assertEquals(500, noticed.get(0).getSignTime());
    }
}
