/*
 * Drives ExternalOperService as a client in another process would. bindRemote wraps the service's
 * binder in a Binder whose queryLocalInterface returns null, so asInterface returns a proxy and
 * every call is marshalled through parcels. One test writes two log files under a directory and
 * checks that addUpload zips them into a single archive, records its path and size, and stores one
 * upload under the given name. The other checks that both a missing path and an empty directory
 * are refused and that nothing is stored.
 */
package com.huawei.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * The log upload service, called as a client in another process would: through the binder proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalOperServiceTest {
    @Test
    public void addUploadGathersTheDirectorysFilesIntoOneZip() throws IOException {
        // The two files sit in separate subdirectories, so the entry names show that paths
        // relative to dir are kept inside the zip.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        write(new File(dir, "run_log/runtime_0.log"), "run");
        write(new File(dir, "crash_log/crash.log"), "crash");
        ExternalConnectionDatabase database = bindRemote();

        LogUpload upload = new LogUpload("feedback-1", dir.getPath());
        assertTrue(database.addUpload(upload));

        LogUpload kept = database.getUploadByName("feedback-1");
        assertTrue(kept.getFilePath().endsWith(".zip"));
        // The zip path also reaches the caller's own LogUpload, so it comes back to the caller
        // through the reply parcel.
        assertEquals(kept.getFilePath(), upload.getFilePath());
        // The recorded size equals the zip's length on disk.
        assertEquals(new File(kept.getFilePath()).length(), kept.getSize());
        List<String> names = new ArrayList<String>();
        try (ZipFile zip = new ZipFile(kept.getFilePath())) {
            zip.stream().forEach(entry -> names.add(entry.getName()));
        }
        // Sorted so the assert does not depend on the order of the zip entries.
        Collections.sort(names);
        assertEquals("[crash_log/crash.log, run_log/runtime_0.log]", names.toString());
        // Exactly one record is stored after one successful upload.
        assertEquals(1, database.getAllUploads().size());
    }

    @Test
    public void uploadOfMissingOrEmptyPathIsRefused() {
        File empty = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty");
        // mkdirs returns false if the directory already exists, so this needs a fresh files
        // directory.
        assertTrue(empty.mkdirs());
        ExternalConnectionDatabase database = bindRemote();

        assertFalse(database.addUpload(new LogUpload("missing", empty.getPath() + "/none")));
        assertFalse(database.addUpload(new LogUpload("empty", empty.getPath())));
        // A refused upload leaves no record under its name.
        assertNull(database.getUploadByName("empty"));
    }

    /**
     * The service's binder behind one that is not local, so that calls go through the proxy and
     * the parcels.
     */
    private static ExternalConnectionDatabase bindRemote() {
        // The service is created first so that onBind returns its binder.
        final IBinder binder = Robolectric.buildService(ExternalOperService.class).create().get()
                .onBind(new Intent());
        return ExternalConnectionDatabase.ExternalConnectionDatabaseStub.asInterface(new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // Returning null makes asInterface wrap this binder in the proxy instead of
                // handing back a local object.
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards each transaction unchanged to the service's binder.
                return binder.transact(code, data, reply, flags);
            }
        });
    }

    private static void write(File file, String text) throws IOException {
        // Creates missing parent directories, and fails if they neither exist nor can be made.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
