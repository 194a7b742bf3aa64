/*
 * Declares the receiving side of a Binder callback interface. Each method takes one object that
 * WearableCallbacksStub has already read from the incoming parcel. The number in each onCallbackN
 * name is the transaction code the stub routes to it; onDataHolder gets code 5 and onStatus gets
 * code 11. Codes 1, 21, 24, 25 and 31 to 33 have no method, and the stub returns false for them.
 */
package wearable.rpc;

import android.os.IInterface;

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

public interface WearableCallbacks extends IInterface {

    /**
     * The stub calls each method before it writes its reply, so an exception thrown here means
     * writeNoException is never reached.
     */
    void onCallback10(zzeh response);

    void onCallback12(zzhg response);

    void onCallback13(zzef response);

    void onCallback14(zzgo response);

    /**
     * Codes 15 and 16 both deliver a zzcc; only the method called tells them apart.
     */
    void onCallback15(zzcc response);

    void onCallback16(zzcc response);

    void onCallback17(zzdr response);

    void onCallback18(zzdt response);

    void onCallback19(zzbw response);

    void onCallback2(zzed response);

    void onCallback20(zzby response);

    void onCallback22(zzdp response);

    void onCallback23(zzdn response);

    void onCallback26(zzf response);

    void onCallback27(zzgy response);

    void onCallback28(zzdw response);

    void onCallback29(zzea response);

    void onCallback3(zzgu response);

    void onCallback30(zzdy response);

    void onCallback34(zzha response);

    /**
     * IntStringParcelCreator builds objects of this type from an int and a String.
     */
    void onCallback35(zzel response);

    void onCallback36(zzgs response);

    void onCallback37(zzeb response);

    void onCallback38(zzcf response);

    /**
     * NamedIntParcelCreator builds objects of this type from an int and a String.
     */
    void onCallback39(zzer response);

    void onCallback4(zzej response);

    void onCallback40(zzq response);

    void onCallback6(zzdl response);

    void onCallback7(zzhc response);

    /**
     * FdParcelCreator builds objects of this type from an int and a ParcelFileDescriptor.
     */
    void onCallback8(zzen response);

    /**
     * NodeParcelCreator builds objects of this type from an int and a nested zzgm.
     */
    void onCallback9(zzep response);

    void onDataHolder(DataHolder holder);

    void onStatus(Status status);
}
