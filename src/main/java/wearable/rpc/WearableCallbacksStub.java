package wearable.rpc;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.OooO0O0_2;
import com.google.android.gms.internal.wearable.OooO0OO_2;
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
 * Receiving side of the IWearableCallbacks binder interface. Each transaction code carries one
 * parcelable argument, which is passed to one abstract callback.
 */
public abstract class WearableCallbacksStub extends OooO0O0_2 implements WearableCallbacks {
    public WearableCallbacksStub() {
        // The descriptor string must match the one the remote caller uses, or its transactions
        // will not be routed to this stub.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    // Reads the argument for the given transaction code and hands it to the matching callback
    @Override
    protected final boolean o00OOoo(int code, Parcel data, Parcel reply, int flags) {
        // The nested switches behave as one flat lookup: codes 2–20, 22–23, 26–30 and 34–40 are
        // handled. Codes 1, 21, 24, 25, 31–33 and anything above 40 reach the innermost default
        // and return false.
        switch(code) {
            case 2: {
                // Each case reads its argument with the CREATOR of the exact type its callback
                // expects. Sending code 2 with another type fails to decode or mis-reads.
                zzed response = (zzed) OooO0OO_2.OooO00o(data, zzed.CREATOR);
                // Called on data after every read and before the callback, so whatever this step
                // does to the incoming parcel happens before user code runs.
                OooO0OO_2.OooO0O0(data);
                this.onCallback2(response);
                break;
            }
            case 3: {
                zzgu response = (zzgu) OooO0OO_2.OooO00o(data, zzgu.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback3(response);
                break;
            }
            case 4: {
                zzej response = (zzej) OooO0OO_2.OooO00o(data, zzej.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback4(response);
                break;
            }
            case 5: {
                // Code 5 is the only one that passes a DataHolder. Its callback receives it
                // directly.
                DataHolder holder = (DataHolder) OooO0OO_2.OooO00o(data, DataHolder.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onDataHolder(holder);
                break;
            }
            case 6: {
                zzdl response = (zzdl) OooO0OO_2.OooO00o(data, zzdl.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback6(response);
                break;
            }
            case 7: {
                zzhc response = (zzhc) OooO0OO_2.OooO00o(data, zzhc.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback7(response);
                break;
            }
            case 8: {
                zzen response = (zzen) OooO0OO_2.OooO00o(data, zzen.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback8(response);
                break;
            }
            case 9: {
                zzep response = (zzep) OooO0OO_2.OooO00o(data, zzep.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback9(response);
                break;
            }
            case 10: {
                zzeh response = (zzeh) OooO0OO_2.OooO00o(data, zzeh.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback10(response);
                break;
            }
            case 11: {
                // Code 11 carries a plain Status rather than a response type.
                Status status = (Status) OooO0OO_2.OooO00o(data, Status.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onStatus(status);
                break;
            }
            case 12: {
                zzhg response = (zzhg) OooO0OO_2.OooO00o(data, zzhg.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback12(response);
                break;
            }
            case 13: {
                zzef response = (zzef) OooO0OO_2.OooO00o(data, zzef.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback13(response);
                break;
            }
            case 14: {
                zzgo response = (zzgo) OooO0OO_2.OooO00o(data, zzgo.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback14(response);
                break;
            }
            case 15: {
                // Codes 15 and 16 both carry zzcc but go to different callbacks. The code, not the
                // argument type, decides which one runs.
                zzcc response = (zzcc) OooO0OO_2.OooO00o(data, zzcc.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback15(response);
                break;
            }
            case 16: {
                zzcc response = (zzcc) OooO0OO_2.OooO00o(data, zzcc.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback16(response);
                break;
            }
            case 17: {
                zzdr response = (zzdr) OooO0OO_2.OooO00o(data, zzdr.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback17(response);
                break;
            }
            case 18: {
                zzdt response = (zzdt) OooO0OO_2.OooO00o(data, zzdt.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback18(response);
                break;
            }
            case 19: {
                zzbw response = (zzbw) OooO0OO_2.OooO00o(data, zzbw.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback19(response);
                break;
            }
            case 20: {
                zzby response = (zzby) OooO0OO_2.OooO00o(data, zzby.CREATOR);
                OooO0OO_2.OooO0O0(data);
                this.onCallback20(response);
                break;
            }
            // Codes outside 2–20 fall through to this chained lookup.
            default: {
                switch(code) {
                    case 22: {
                        zzdp response = (zzdp) OooO0OO_2.OooO00o(data, zzdp.CREATOR);
                        OooO0OO_2.OooO0O0(data);
                        this.onCallback22(response);
                        break;
                    }
                    case 23: {
                        zzdn response = (zzdn) OooO0OO_2.OooO00o(data, zzdn.CREATOR);
                        OooO0OO_2.OooO0O0(data);
                        this.onCallback23(response);
                        break;
                    }
                    // Codes 21, 24 and 25 have no case and fall through to the next level.
                    default: {
                        switch(code) {
                            case 26: {
                                zzf response = (zzf) OooO0OO_2.OooO00o(data, zzf.CREATOR);
                                OooO0OO_2.OooO0O0(data);
                                this.onCallback26(response);
                                break;
                            }
                            case 27: {
                                zzgy response = (zzgy) OooO0OO_2.OooO00o(data, zzgy.CREATOR);
                                OooO0OO_2.OooO0O0(data);
                                this.onCallback27(response);
                                break;
                            }
                            case 28: {
                                zzdw response = (zzdw) OooO0OO_2.OooO00o(data, zzdw.CREATOR);
                                OooO0OO_2.OooO0O0(data);
                                this.onCallback28(response);
                                break;
                            }
                            case 29: {
                                zzea response = (zzea) OooO0OO_2.OooO00o(data, zzea.CREATOR);
                                OooO0OO_2.OooO0O0(data);
                                this.onCallback29(response);
                                break;
                            }
                            case 30: {
                                zzdy response = (zzdy) OooO0OO_2.OooO00o(data, zzdy.CREATOR);
                                OooO0OO_2.OooO0O0(data);
                                this.onCallback30(response);
                                break;
                            }
                            // Codes 31–33 have no case and fall through again.
                            default: {
                                switch(code) {
                                    case 34: {
                                        zzha response = (zzha) OooO0OO_2.OooO00o(data, zzha.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback34(response);
                                        break;
                                    }
                                    case 35: {
                                        // Code 35 decodes zzel, which IntStringParcelCreator
                                        // builds from field 2 as an int and field 3 as a string.
                                        zzel response = (zzel) OooO0OO_2.OooO00o(data, zzel.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback35(response);
                                        break;
                                    }
                                    case 36: {
                                        zzgs response = (zzgs) OooO0OO_2.OooO00o(data, zzgs.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback36(response);
                                        break;
                                    }
                                    case 37: {
                                        zzeb response = (zzeb) OooO0OO_2.OooO00o(data, zzeb.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback37(response);
                                        break;
                                    }
                                    case 38: {
                                        zzcf response = (zzcf) OooO0OO_2.OooO00o(data, zzcf.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback38(response);
                                        break;
                                    }
                                    case 39: {
                                        // Code 39 decodes zzer, which NamedIntParcelCreator builds
                                        // from the same int-and-string layout.
                                        zzer response = (zzer) OooO0OO_2.OooO00o(data, zzer.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback39(response);
                                        break;
                                    }
                                    case 40: {
                                        zzq response = (zzq) OooO0OO_2.OooO00o(data, zzq.CREATOR);
                                        OooO0OO_2.OooO0O0(data);
                                        this.onCallback40(response);
                                        break;
                                    }
                                    default: {
                                        // Returning false without writing a reply marks the code
                                        // as not handled here. No callback runs.
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a callback returns normally. If a callback throws, this line is
        // skipped and the exception propagates out of this method.
        reply.writeNoException();
        return true;
    }
}
