/*
 * Defines a Binder interface for storing and querying LogUpload records across processes, with a
 * stub that a service extends and a proxy that callers get from asInterface. A proxy call writes
 * the descriptor token and its arguments into a Parcel and sends them with a numeric transaction
 * code. The stub's onTransact checks the token, unpacks the arguments, runs the service's method
 * and writes the result back. Stub and proxy must agree on each code and on the exact order of
 * values in both parcels, and for LogUpload arguments the reply also carries the object's state
 * back into the caller's instance.
 */
package com.huawei.logupload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public interface ExternalConnectionDatabase extends IInterface {
    boolean addUpload(LogUpload paramLogUpload);
    
    List<LogUpload> getAllUploads();
    
    LogUpload getUploadByName(String paramString);
    
    String getUploadInfo(LogUpload paramLogUpload);
    
    void updateUpload(LogUpload paramLogUpload);

    public static abstract class ExternalConnectionDatabaseStub extends Binder
            implements ExternalConnectionDatabase {
        private static final String DESCRIPTOR = "com.huawei.logupload.ExternalConnectionDatabase";

        /**
         * Codes are not in declaration order: getUploadByName uses 5, while getUploadInfo and
         * updateUpload use 3 and 4. The proxy passes these same literals to transact, so changing
         * one side alone routes calls to the wrong method.
         */
        static final int TRANSACTION_addUpload = 1;

        static final int TRANSACTION_getAllUploads = 2;

        static final int TRANSACTION_getUploadByName = 5;

        static final int TRANSACTION_getUploadInfo = 3;

        static final int TRANSACTION_updateUpload = 4;

        public ExternalConnectionDatabaseStub() {
            // Registering this object under the descriptor is what lets asInterface, in the same
            // process, hand back the service itself with no parceling.
            attachInterface(this, "com.huawei.logupload.ExternalConnectionDatabase");
        }

        /**
         * Returns null for a null binder, the local object when the binder was created in this
         * process with this descriptor, and otherwise a proxy that sends every call over the
         * binder.
         */
        public static ExternalConnectionDatabase asInterface(IBinder paramIBinder) {
            if (paramIBinder == null)
                return null;
            IInterface iInterface = paramIBinder.queryLocalInterface("com.huawei.logupload.ExternalConnectionDatabase");
            // If a local object is registered under the descriptor but does not implement this
            // interface, the code falls through and wraps the binder in a proxy instead.
            if (iInterface != null && iInterface instanceof ExternalConnectionDatabase)
                return (ExternalConnectionDatabase)iInterface;
            return new ExternalConnectionDatabaseProxy(paramIBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                boolean _result = true;
                switch(code) {
                    // This code only answers with the descriptor string, without enforcing a token
                    // or writing an exception header.
                    case 1598968902:
                        reply.writeString("com.huawei.logupload.ExternalConnectionDatabase");
                        return _result;
                    case 1:
                        // enforceInterface throws a SecurityException when the caller's token is
                        // not this descriptor, so a mismatched client fails before any argument is
                        // read.
                        data.enforceInterface("com.huawei.logupload.ExternalConnectionDatabase");
                        LogUpload uploadArg;
                        int paramInt=(0);
                        // A leading int of 0 marks a null LogUpload; any other value means the
                        // object's fields follow, as the proxy writes them.
                        if (data.readInt() != 0) {
                            uploadArg = LogUpload.CREATOR.createFromParcel(data);
                        } else {
                            uploadArg = null;
                        }
                        boolean result = addUpload(uploadArg);
                        reply.writeNoException();
                        // The boolean travels as an int, 1 for true and 0 for false, and the proxy
                        // decodes it with readInt() != 0.
                        if (result) {
                            paramInt = 1;
                        }
                        reply.writeInt(paramInt);
                        // After the result, the argument is written back with flag 1 so the proxy
                        // can copy changes made by addUpload into the caller's object. A null
                        // argument sends 0, and the proxy then leaves it untouched.
                        if (uploadArg != null) {
                            reply.writeInt(1);
                            uploadArg.writeToParcel(reply, 1);
                        } else
                            reply.writeInt(0);
                        return _result;
                    case 2:
                        data.enforceInterface("com.huawei.logupload.ExternalConnectionDatabase");
                        List<LogUpload> _result_  = getAllUploads();
                        reply.writeNoException();
                        // writeTypedList pairs with createTypedArrayList in the proxy, and each
                        // element is written through its own writeToParcel.
                        reply.writeTypedList(_result_);
                        return _result;
                    case 3:
                        data.enforceInterface("com.huawei.logupload.ExternalConnectionDatabase");
                        LogUpload uploadArg1;
                        if (data.readInt() != 0) {
                            uploadArg1 = LogUpload.CREATOR.createFromParcel(data);
                        } else {
                            uploadArg1 = null;
                        }
                        String _result1 = getUploadInfo(uploadArg1);
                        reply.writeNoException();
                        // The string comes first and the write-back flag second, which is the
                        // order in which the proxy reads them.
                        reply.writeString(_result1);
                        if (uploadArg1 != null) {
                            reply.writeInt(1);
                            uploadArg1.writeToParcel(reply, 1);
                        } else
                            reply.writeInt(0);
                        return _result;
                    case 4:
                        data.enforceInterface("com.huawei.logupload.ExternalConnectionDatabase");
                        LogUpload uploadArg2;
                        if (data.readInt() != 0) {
                            uploadArg2 = LogUpload.CREATOR.createFromParcel(data);
                        } else {
                            uploadArg2 = null;
                        }
                        updateUpload(uploadArg2);
                        reply.writeNoException();
                        if (uploadArg2 != null) {
                            reply.writeInt(1);
                            uploadArg2.writeToParcel(reply, 1);
                        } else
                            reply.writeInt(0);
                        return _result;
                    case 5:
                        data.enforceInterface("com.huawei.logupload.ExternalConnectionDatabase");
                        // The name carries no null marker of its own; a null sent by the proxy is
                        // read back as null.
                        String nameArg = data.readString();
                        LogUpload found = getUploadByName(nameArg);
                        reply.writeNoException();
                        // A missing upload is sent as a single 0, which the proxy turns back into
                        // null.
                        if (found != null) {
                            reply.writeInt(1);
                            found.writeToParcel(reply, 1);
                        } else
                            reply.writeInt(0);
                        return _result;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } catch (Throwable e) {
                // Any Throwable, including a checked RemoteException from the superclass call, is
                // rethrown unchanged so onTransact need not declare it.
                throw sneakyThrow(e);
            }
        }

        // Rethrows checked exceptions such as RemoteException without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown without
            // wrapping. The RuntimeException return type only lets callers write throw
            // sneakyThrow(e), and the method never returns normally.
            throw (T) thrown;
        }

        /**
         * Client side: each method becomes one synchronous transact call with flags 0 on the held
         * binder.
         */
        private static class ExternalConnectionDatabaseProxy implements ExternalConnectionDatabase {
            private IBinder remote;

            ExternalConnectionDatabaseProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean addUpload(LogUpload arg) {
                try {
                    boolean _result;
                    // Both parcels come from the pool and are recycled in the finally block even
                    // when transact or readException throws, so a failed call does not leak them.
                    Parcel _arg0 = Parcel.obtain();
                    Parcel _arg1 = Parcel.obtain();
                    try {
                        _arg0.writeInterfaceToken("com.huawei.logupload.ExternalConnectionDatabase");
                        if (arg != null) {
                            _arg0.writeInt(1);
                            // The stub reads exactly the fields written here through
                            // LogUpload.CREATOR, so writeToParcel and the Parcel constructor must
                            // stay in step.
                            arg.writeToParcel(_arg0, 0);
                        } else
                            _arg0.writeInt(0);
                        remote.transact(1, _arg0, _arg1, 0);
                        // readException rethrows an exception the service side recorded in the
                        // reply, before any result is read.
                        _arg1.readException();
                        _result = _arg1.readInt() != 0;
                        // A nonzero flag means the stub wrote the argument back, so its state
                        // overwrites the caller's instance. The stub sends 0 when it received
                        // null, which keeps this from running on a null arg.
                        if (_arg1.readInt() != 0) {
                            arg.readFromParcel(_arg1);
                        }
                    } finally {
                        _arg1.recycle();
                        _arg0.recycle();
                    }
                    return _result;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public List<LogUpload> getAllUploads() {
                try {
                    List<LogUpload> result;
                    Parcel _arg0 = Parcel.obtain();
                    Parcel _arg1 = Parcel.obtain();
                    try {
                        _arg0.writeInterfaceToken("com.huawei.logupload.ExternalConnectionDatabase");
                        remote.transact(2, _arg0, _arg1, 0);
                        _arg1.readException();
                        // Gives null if the service returned a null list, otherwise a new list
                        // with each element built by LogUpload.CREATOR.
                        result = _arg1.createTypedArrayList(LogUpload.CREATOR);
                    } finally {
                        _arg1.recycle();
                        _arg0.recycle();
                    }
                    return result;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            /**
             * The same descriptor is written as the interface token at the start of every call.
             */
            public String getInterfaceDescriptor() {
                return "com.huawei.logupload.ExternalConnectionDatabase";
            }

            @Override
            public LogUpload getUploadByName(String arg) {
                try {
                    LogUpload result;
                    Parcel _arg0 = Parcel.obtain();
                    Parcel _arg1 = Parcel.obtain();
                    try {
                        _arg0.writeInterfaceToken("com.huawei.logupload.ExternalConnectionDatabase");
                        _arg0.writeString(arg);
                        remote.transact(5, _arg0, _arg1, 0);
                        _arg1.readException();
                        // A 0 flag means no upload matched the name, and null is returned.
                        if (_arg1.readInt() != 0) {
                            result = LogUpload.CREATOR.createFromParcel(_arg1);
                        } else {
                            result = null;
                        }
                    } finally {
                        _arg1.recycle();
                        _arg0.recycle();
                    }
                    return result;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public String getUploadInfo(LogUpload arg) {
                try {
                    String result;
                    Parcel _arg0 = Parcel.obtain();
                    Parcel _arg1 = Parcel.obtain();
                    try {
                        _arg0.writeInterfaceToken("com.huawei.logupload.ExternalConnectionDatabase");
                        if (arg != null) {
                            _arg0.writeInt(1);
                            arg.writeToParcel(_arg0, 0);
                        } else
                            _arg0.writeInt(0);
                        remote.transact(3, _arg0, _arg1, 0);
                        _arg1.readException();
                        // Reads follow the stub's write order: the info string, then the
                        // write-back flag and fields.
                        result = _arg1.readString();
                        if (_arg1.readInt() != 0) {
                            arg.readFromParcel(_arg1);
                        }
                    } finally {
                        _arg1.recycle();
                        _arg0.recycle();
                    }
                    return result;
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void updateUpload(LogUpload arg) {
                try {
                    Parcel _arg0 = Parcel.obtain();
                    Parcel _arg1 = Parcel.obtain();
                    try {
                        _arg0.writeInterfaceToken("com.huawei.logupload.ExternalConnectionDatabase");
                        if (arg != null) {
                            _arg0.writeInt(1);
                            arg.writeToParcel(_arg0, 0);
                        } else
                            _arg0.writeInt(0);
                        remote.transact(4, _arg0, _arg1, 0);
                        // updateUpload has no return value, so the reply holds only the exception
                        // slot and the write-back flag.
                        _arg1.readException();
                        if (_arg1.readInt() != 0) {
                            arg.readFromParcel(_arg1);
                        }
                    } finally {
                        _arg1.recycle();
                        _arg0.recycle();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }
        }
    }
}
