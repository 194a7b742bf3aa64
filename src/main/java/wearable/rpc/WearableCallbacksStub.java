/*
 * Receives incoming Binder transactions for the wearable callback interface and turns each one
 * into one WearableCallbacks call. dispatchTransaction chooses the argument type from the
 * transaction code and reads one parcelable of that type through its CREATOR. It then calls
 * ParcelHelper.enforceNoDataAvail on the data parcel and invokes the matching method, which a
 * subclass supplies. For a handled code it writes the standard no-exception reply header and
 * returns true. For any other code it returns false and leaves the reply parcel alone.
 */
package wearable.rpc;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzbw;
import com.google.android.gms.wearable.internal.zzby;
import com.google.android.gms.wearable.internal.zzcc;
import com.google.android.gms.wearable.internal.zzcf;
import com.google.android.gms.wearable.internal.zzdl;
import com.google.android.gms.wearable.internal.zzdn;
import com.google.android.gms.wearable.internal.zzdp;
import com.google.android.gms.wearable.internal.zzdr;
import com.google.android.gms.wearable.internal.zzdt;
import com.google.android.gms.wearable.internal.zzdw;
import com.google.android.gms.wearable.internal.zzdy;
import com.google.android.gms.wearable.internal.zzea;
import com.google.android.gms.wearable.internal.zzeb;
import com.google.android.gms.wearable.internal.zzed;
import com.google.android.gms.wearable.internal.zzef;
import com.google.android.gms.wearable.internal.zzeh;
import com.google.android.gms.wearable.internal.zzej;
import com.google.android.gms.wearable.internal.zzel;
import com.google.android.gms.wearable.internal.zzen;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzer;
import com.google.android.gms.wearable.internal.zzf;
import com.google.android.gms.wearable.internal.zzgo;
import com.google.android.gms.wearable.internal.zzgs;
import com.google.android.gms.wearable.internal.zzgu;
import com.google.android.gms.wearable.internal.zzgy;
import com.google.android.gms.wearable.internal.zzha;
import com.google.android.gms.wearable.internal.zzhc;
import com.google.android.gms.wearable.internal.zzhg;
import com.google.android.gms.wearable.internal.zzq;

/**
 * Abstract because it implements none of the WearableCallbacks methods; a subclass decides what
 * each delivered object means.
 */
public abstract class WearableCallbacksStub extends RemoteStub implements WearableCallbacks {
    public WearableCallbacksStub() {
        // This interface name differs from the one RpcResponseCallbackProxy uses, so this stub
        // does not receive that proxy's transactions.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    // Reads the argument for the given transaction code and hands it to the matching callback
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch(code) {
            // Every case follows the same order: read the typed argument, call enforceNoDataAvail
            // on what remains, then invoke the callback. The callback runs only after both steps
            // return.
            case 2: {
                // The object read here goes to the callback without a null check.
                zzed response = (zzed) ParcelHelper.readParcelable(data, zzed.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback2(response);
                break;
            }
            case 3: {
                zzgu response = (zzgu) ParcelHelper.readParcelable(data, zzgu.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback3(response);
                break;
            }
            case 4: {
                zzej response = (zzej) ParcelHelper.readParcelable(data, zzej.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback4(response);
                break;
            }
            // Code 5 carries a DataHolder rather than a numbered response type and goes to
            // onDataHolder.
            case 5: {
                DataHolder holder = (DataHolder) ParcelHelper.readParcelable(data, DataHolder.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onDataHolder(holder);
                break;
            }
            case 6: {
                zzdl response = (zzdl) ParcelHelper.readParcelable(data, zzdl.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback6(response);
                break;
            }
            case 7: {
                zzhc response = (zzhc) ParcelHelper.readParcelable(data, zzhc.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback7(response);
                break;
            }
            // The zzen read here has the same type FdParcelCreator builds from an int and a file
            // descriptor.
            case 8: {
                zzen response = (zzen) ParcelHelper.readParcelable(data, zzen.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback8(response);
                break;
            }
            // The zzep read here has the same type NodeParcelCreator builds from an int and a
            // nested zzgm.
            case 9: {
                zzep response = (zzep) ParcelHelper.readParcelable(data, zzep.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback9(response);
                break;
            }
            case 10: {
                zzeh response = (zzeh) ParcelHelper.readParcelable(data, zzeh.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback10(response);
                break;
            }
            // Code 11 carries a plain Status and goes to onStatus, not a numbered callback.
            case 11: {
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onStatus(status);
                break;
            }
            case 12: {
                zzhg response = (zzhg) ParcelHelper.readParcelable(data, zzhg.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback12(response);
                break;
            }
            case 13: {
                zzef response = (zzef) ParcelHelper.readParcelable(data, zzef.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback13(response);
                break;
            }
            case 14: {
                zzgo response = (zzgo) ParcelHelper.readParcelable(data, zzgo.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback14(response);
                break;
            }
            // Codes 15 and 16 read the same type; swapping the two callback calls would send each
            // result to the other handler with no error.
            case 15: {
                zzcc response = (zzcc) ParcelHelper.readParcelable(data, zzcc.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback15(response);
                break;
            }
            // Same argument type as code 15; only the method name differs.
            case 16: {
                zzcc response = (zzcc) ParcelHelper.readParcelable(data, zzcc.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback16(response);
                break;
            }
            case 17: {
                zzdr response = (zzdr) ParcelHelper.readParcelable(data, zzdr.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback17(response);
                break;
            }
            case 18: {
                zzdt response = (zzdt) ParcelHelper.readParcelable(data, zzdt.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback18(response);
                break;
            }
            case 19: {
                zzbw response = (zzbw) ParcelHelper.readParcelable(data, zzbw.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback19(response);
                break;
            }
            case 20: {
                zzby response = (zzby) ParcelHelper.readParcelable(data, zzby.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onCallback20(response);
                break;
            }
            // Handles every code outside 2 to 20, including 1, 0 and negative values, all of which
            // drop through each nested default and return false.
            default: {
                switch(code) {
                    // Code 21 has no case at any level and ends up at the innermost default.
                    case 22: {
                        zzdp response = (zzdp) ParcelHelper.readParcelable(data, zzdp.CREATOR);
                        ParcelHelper.enforceNoDataAvail(data);
                        this.onCallback22(response);
                        break;
                    }
                    case 23: {
                        zzdn response = (zzdn) ParcelHelper.readParcelable(data, zzdn.CREATOR);
                        ParcelHelper.enforceNoDataAvail(data);
                        this.onCallback23(response);
                        break;
                    }
                    // Codes 24 and 25 have no case, so they and any code still unmatched continue
                    // to the next switch.
                    default: {
                        switch(code) {
                            case 26: {
                                zzf response = (zzf) ParcelHelper.readParcelable(data, zzf.CREATOR);
                                ParcelHelper.enforceNoDataAvail(data);
                                this.onCallback26(response);
                                break;
                            }
                            case 27: {
                                zzgy response = (zzgy) ParcelHelper.readParcelable(data, zzgy.CREATOR);
                                ParcelHelper.enforceNoDataAvail(data);
                                this.onCallback27(response);
                                break;
                            }
                            case 28: {
                                zzdw response = (zzdw) ParcelHelper.readParcelable(data, zzdw.CREATOR);
                                ParcelHelper.enforceNoDataAvail(data);
                                this.onCallback28(response);
                                break;
                            }
                            case 29: {
                                zzea response = (zzea) ParcelHelper.readParcelable(data, zzea.CREATOR);
                                ParcelHelper.enforceNoDataAvail(data);
                                this.onCallback29(response);
                                break;
                            }
                            case 30: {
                                zzdy response = (zzdy) ParcelHelper.readParcelable(data, zzdy.CREATOR);
                                ParcelHelper.enforceNoDataAvail(data);
                                this.onCallback30(response);
                                break;
                            }
                            // Reached by 21, 24, 25 and every code outside 2 to 30; this switch
                            // handles only 34 to 40.
                            default: {
                                switch(code) {
                                    // Codes 31 to 33 have no case here and fall to the default
                                    // below.
                                    case 34: {
                                        zzha response = (zzha) ParcelHelper.readParcelable(data, zzha.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback34(response);
                                        break;
                                    }
                                    // The zzel read here has the same type IntStringParcelCreator
                                    // builds.
                                    case 35: {
                                        zzel response = (zzel) ParcelHelper.readParcelable(data, zzel.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback35(response);
                                        break;
                                    }
                                    case 36: {
                                        zzgs response = (zzgs) ParcelHelper.readParcelable(data, zzgs.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback36(response);
                                        break;
                                    }
                                    case 37: {
                                        zzeb response = (zzeb) ParcelHelper.readParcelable(data, zzeb.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback37(response);
                                        break;
                                    }
                                    case 38: {
                                        zzcf response = (zzcf) ParcelHelper.readParcelable(data, zzcf.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback38(response);
                                        break;
                                    }
                                    // The zzer read here has the same type NamedIntParcelCreator
                                    // builds.
                                    case 39: {
                                        zzer response = (zzer) ParcelHelper.readParcelable(data, zzer.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback39(response);
                                        break;
                                    }
                                    case 40: {
                                        zzq response = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                                        ParcelHelper.enforceNoDataAvail(data);
                                        this.onCallback40(response);
                                        break;
                                    }
                                    // Returns before writeNoException, so an unknown code leaves
                                    // the reply parcel untouched and the caller of
                                    // dispatchTransaction sees false.
                                    default: {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a case's callback has returned normally; it writes the reply header
        // that tells the sender no exception occurred. If a callback throws, this line and the
        // return below are skipped.
        reply.writeNoException();
        // True reports that the code was recognised and its callback has run.
        return true;
    }
}
