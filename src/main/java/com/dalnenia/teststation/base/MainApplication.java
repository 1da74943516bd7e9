/*
 * Sets up the app's libraries at startup and owns the single BLE provisioning connection. onCreate
 * initialises storage, routing, the TCP client and its send loop, then reports the chosen backend
 * language. connect or connectByDevice builds a fresh BlufiClient with two callback objects.
 * GattCallback reacts to link-level events and BlufiCallbackMain reacts to protocol events. Both
 * publish their results on RxBus, so screens subscribe to events instead of holding the client.
 * mConnected and mBlufiClient are shared state, reached through getInstance().
 */
package com.dalnenia.teststation.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import blufi.espressif.BlufiCallback;
import blufi.espressif.BlufiClient;
import blufi.espressif.params.BlufiParameter;
import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.haoge.easyandroid.EasyAndroid;
import com.haoge.easyandroid.easy.EasyLog;
import com.haoge.easyandroid.easy.EasyToast;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.netty.CommandResult;
import com.dalnenia.teststation.netty.NettyClient;
import com.dalnenia.teststation.netty.NettyMsgAnalyse;
import com.dalnenia.teststation.netty.TcpMessageSendLoopRunnable;
import com.tencent.mmkv.MMKV;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.entity.SolarBean;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.CommSharedUtil;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainApplication extends BaseApplication {

    /**
     * Set true only on a successful STATE_CONNECTED callback and false on any disconnect or failed
     * status; it is static so code without the instance can read it.
     */
    public static Boolean mConnected = false;
    private static MainApplication sInstance;
    public BlufiClient mBlufiClient;
    public static SolarBean solarBean;

    /**
     * Toggles between the two address forms: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and
     * "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF"; null or empty input returns null.
     */
    public static String getMac(String strMac) {
        if (TextUtils.isEmpty(strMac)) {
            return null;
        }
        String mac = null;
        if (strMac.contains(":")) {
            mac = strMac.replace(":", "");
        } else {
            String[] macString = new String[6];
            int index = 0;
            // Takes six two-character slices at offsets 0, 2, 4, 6, 8 and 10, so colon-free input
            // needs at least 12 characters or substring throws StringIndexOutOfBoundsException;
            // characters past the twelfth are ignored.
            for (int start = 0; start <= macString.length - 1; start++) {
                index = 2 * start;
                macString[start] = strMac.substring(index, index + 2);
            }
            mac = macString[0];
            for (int i = 1; i < macString.length; i++) {
                mac = mac + ":" + macString[i];
            }
        }
        return mac;

    }

    /**
     * Replaces any existing client with a new one built from a stored address string, wires both
     * callbacks and starts the GATT connection; the outcome arrives later through GattCallback.
     */
    public void connect(String address) {
        Log.e("bluetooth","开始连接");

        // Closing first keeps at most one client holding a GATT connection; the old client's
        // callbacks go with it.
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();


        // Uppercasing before formatting turns "aabbccddeeff" into "AA:BB:CC:DD:EE:FF", the
        // uppercase colon form the adapter accepts.
        BluetoothDevice device = adapter.getRemoteDevice(getMac(address.toUpperCase()));
        mBlufiClient = new BlufiClient(this, device);
        // Both callbacks are set before connect() so the first connection events reach them.
        mBlufiClient.setGattCallback(new GattCallback());
        mBlufiClient.setBlufiCallback(new BlufiCallbackMain());
        mBlufiClient.connect();
    }

    /**
     * Does the same as connect but for an already-resolved device, such as one from a scan; the
     * old client is closed and the field is reassigned straight away rather than set to null
     * first.
     */
    public void connectByDevice(BluetoothDevice device){
        if (mBlufiClient != null) mBlufiClient.close();
        mBlufiClient = new BlufiClient(this, device);
        mBlufiClient.setGattCallback(new GattCallback());
        mBlufiClient.setBlufiCallback(new BlufiCallbackMain());
        mBlufiClient.connect();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the chosen app language after a configuration change such as a system locale
        // switch.
        MultiLanguageUtil.getInstance().setConfiguration();
    }

    /**
     * Translates link-level GATT events into the shared mConnected flag, RxBus posts and user
     * toasts, and drops the link when a setup step fails.
     */
    class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String deviceAddress = gatt.getDevice().getAddress();
            // Every state change is broadcast first, whatever the status, so subscribers also see
            // the failures handled in the else branch.
            BluetoothResult result = new BluetoothResult();
            result.status = newState;
            RxBus.getDefault().post(result);

            //连接成功
            //返回值为0，说明连接正常，返回其他值，不正常则清空连接
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        mConnected = true;
                        EasyToast.getDEFAULT().show(getApplicationContext().getResources().getString(R.string.bluetooh_connected));
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        // Closing frees the GATT handle; reconnecting goes through connect() or
                        // connectByDevice(), which each build a new client.
                        gatt.close();
                        mConnected = false;
                        EasyToast.getDEFAULT().show(getApplicationContext().getResources().getString(R.string.bluetooh_disconnected));

                        break;
                    default:
                        break;

                }
            } else {
                //连接失败
                Log.e("bluetooth","连接失败");
                // Any non-success status is treated as a lost link, whatever newState reports.
                gatt.close();
                mConnected = false;
                EasyToast.getDEFAULT().show(getApplicationContext().getResources().getString(R.string.bluetooh_disconnected));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // If the 512-byte MTU request from onGattPrepared fails, packets fall back to 20
                // bytes, the payload that fits the default 23-byte ATT MTU after its 3-byte
                // header.
                mBlufiClient.setPostPackageLengthLimit(20);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Without the services no BluFi traffic can flow, so the link is dropped; the
            // resulting state change then reaches onConnectionStateChange.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            if (descriptor.getUuid() == BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR) {
                UUID serviceUuid = descriptor.getCharacteristic().getUuid();
                if (serviceUuid.equals(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC)) {
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed write drops the whole link instead of retrying, and the disconnect then
            // flows through onConnectionStateChange.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
            }
        }
    }

    /**
     * Handles BluFi protocol events. It checks the GATT setup, requests a larger MTU and reports
     * status codes, and it routes the device's JSON custom data to RxBus subscribers.
     */
    private class BlufiCallbackMain extends BlufiCallback {

        @Override
        public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service, BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            if (service == null) {
                gatt.disconnect();
                EasyToast.getDEFAULT().show("Discover service failed", false);
                return;
            }
            if (writeChar == null) {
                gatt.disconnect();
                EasyToast.getDEFAULT().show("Get write characteristic failed", false);
                return;
            }
            if (notifyChar == null) {
                gatt.disconnect();
                EasyToast.getDEFAULT().show("Get notification characteristic failed", false);
                return;
            }

            // The result arrives in GattCallback.onMtuChanged; a false return here only means the
            // request could not be issued.
            int mtu = 512;
            boolean requestMtu = gatt.requestMtu(mtu);
            if (!requestMtu) {
                EasyToast.getDEFAULT().show(String.format(Locale.ENGLISH, "Request mtu %d failed", mtu), false);
            }
        }

        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            if (status == STATUS_SUCCESS) {
                EasyToast.getDEFAULT().show("Negotiate security complete", false);
            } else {

                EasyToast.getDEFAULT().show("Negotiate security failed， code=" + status, false);
            }
        }

        @Override
        public void onPostConfigureParams(BlufiClient client, int status) {

        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
            // The status is posted as-is, so listeners receive library status codes here and the
            // device's ack codes from onReceiveCustomData on the same BleStatusResult type.
            BleStatusResult bleStatus = new BleStatusResult();
            bleStatus.code = status;
            RxBus.getDefault().post(bleStatus);
            Log.e("onDeviceStatusResponse", status + "");
            if (status != STATUS_SUCCESS) {
                EasyToast.getDEFAULT().show("Device status response error, code=" + status, false);
            }
        }

        @Override
        public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
            if (status == STATUS_SUCCESS) {
                StringBuilder msg = new StringBuilder();
                msg.append("Receive device scan result:\n");
                for (int i = 0; i < results.size(); i++) {
                    BlufiScanResult scanResult = results.get(i);
                    msg.append(scanResult.toString()).append("\n");
                }
                EasyToast.getDEFAULT().show(msg.toString(),true);
            } else {
                EasyToast.getDEFAULT().show("Device scan result error, code=" + status, false);
            }
        }

        @Override
        public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
            if (status == STATUS_SUCCESS) {
                EasyToast.getDEFAULT().show(String.format("Receive device version: %s", response.getVersionString()),true);
            } else {
                EasyToast.getDEFAULT().show("Device version error, code=" + status,false);
            }
        }


        @Override
        public void onPostCustomDataResult(BlufiClient client, int status, byte[] data){
            Log.e("数据",new String(data));
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            // The payload is decoded with the platform default charset, both for logging and for
            // JSON parsing.
            Log.e("onReceiveCustomData", String.format("Receive custom data:\n%s", status+"--"+new String(data)));
            if (status == STATUS_SUCCESS) {
                try {

                    JSONObject jsonObject = new JSONObject(new String(data));
                    // Defaults to an empty object, so a message without "data" fails the devSn
                    // test and falls through to the top-level checks.
                    JSONObject json = new JSONObject();
                    if (jsonObject.has("data")) {
                        json = jsonObject.getJSONObject("data");
                    }
                    CommandResult result = new CommandResult();
                    //指令--配网
                    if (json.has("devSn")) {
                        // Here ackCode is read as an int inside "data", while the top-level
                        // ackCode below is read as a string; a missing key throws JSONException
                        // and nothing is posted.
                        result.ackCode = json.getInt("ackCode");
                        result.devSn = json.getString("devSn");
                        result.msg = getResources().getString(R.string.command_configuration_succeeded);
                        RxBus.getDefault().post(result);

                        Log.e("onReceiveCustomData", new String(data));
                    }
                    //指令
                    else if (jsonObject.has("action")) {
                        // The whole message is handed on, so subscribers parse the action
                        // themselves.
                        result.jsonObject = jsonObject;
                        RxBus.getDefault().post(result);
                    }
                    //连接指令
                    else if (jsonObject.has("ackCode")) {
                        String ackCode = jsonObject.getString("ackCode");
                        // Codes other than these four are ignored; 4401 and 4402 also show a login
                        // toast, e.g. {"ackCode":"4401"} posts code 4401 and shows the success
                        // text.
                        switch (ackCode) {
                            case "4802":{
                                BleStatusResult bleStatus = new BleStatusResult();
                                bleStatus.code = 4802;
                                RxBus.getDefault().post(bleStatus);
                                break;
                            }
                            case "4801":{
                                BleStatusResult bleStatus = new BleStatusResult();
                                bleStatus.code = 4801;
                                RxBus.getDefault().post(bleStatus);
                                break;
                            }
                            case "4401":{
                                BleStatusResult bleStatus = new BleStatusResult();
                                bleStatus.code = 4401;
                                RxBus.getDefault().post(bleStatus);
                                EasyToast.getDEFAULT().show(getResources().getString(R.string.device_login_success), true);
                                break;
                            }
                            case "4402":{
                                BleStatusResult bleStatus = new BleStatusResult();
                                bleStatus.code = 4402;
                                RxBus.getDefault().post(bleStatus);
                                EasyToast.getDEFAULT().show(getResources().getString(R.string.device_login_failure), true);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; nothing is posted, so subscribers get no
                    // error event.
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onError(BlufiClient client, int errCode) {

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else so getInstance() returns this object rather than building a
        // bare one.
        sInstance = this;

        MultiLanguageUtil.init(this);
        // MMKV must be initialised before any MMKV instance is opened elsewhere; the returned
        // storage root is printed.
        String root = MMKV.initialize(this);
        System.out.println("mmkv root: " + root);

        //头像选择器
        BGAImage.setImageLoader(new BGAGlideImageLoader490());
        //初始化EasyAndroid
        EasyAndroid.init(this);

        //初始化ARouter
        ARouter.init(this);
        //初始化一些全局数据
        Constants.init(this);

        // Wires incoming TCP messages to the analyser, then submits the send loop to the shared
        // pool, where it takes one of the pool's threads while it runs.
        NettyClient.getInstance().setListener(NettyMsgAnalyse.getInstance());
        ScheduledThreadPool.executeWithLog(TcpMessageSendLoopRunnable.getInstance());

        //初始化后台语言
        String language = "";
        Locale sysLocale = MultiLanguageUtil.getInstance().getSysLocale();
        // Maps the saved choice to a backend language code: 0 follows the system ("zh" or "cn"
        // gives "cn", anything else gives "UK"), 1 gives "UK", and any other value, e.g. 2, gives
        // "cn".
        int savedLanguageType = CommSharedUtil.getInstance(this).getInt("save_language", 0);
        switch (savedLanguageType){
            case 0:
                // 跟随系统
                if(sysLocale.getLanguage().equals("cn") || sysLocale.getLanguage().equals("zh")){
                    language = "cn";
                }else{
                    language = "UK";
                }
                break;
            case 1:
                language = "UK";
                break;
            default:
                language = "cn";
                break;
        }
        EasyLog.Companion.getDEFAULT().e("语言" + language);
        // The backend is told the language without waiting; both callbacks are empty, so neither a
        // reply nor a failure changes anything locally.
        RetrofitClient.INSTANCE.create(ApiServices.class).languageChange(language).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

            }
        });

    }

    /**
     * Not called from onCreate, so map setup happens only when a caller invokes it. Privacy
     * consent is recorded before initialize(), and if initialize() throws, the exception is logged
     * and the coordinate type stays unset.
     */
    public void initBaiduLBS() {
        //同意百度隐私政策
        SDKInitializer.setAgreePrivacy(this, true);
        try {
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.GCJ02);
        } catch (BaiduMapSDKException e) {
            Log.e("MainApplication", e.toString());
        }
    }

    /**
     * Returns the instance stored in onCreate; if called before onCreate, it creates a plain
     * object that the system never attached, which would then be returned from that point on.
     */
    public static MainApplication getInstance() {
        if (sInstance == null) sInstance = new MainApplication();
        return sInstance;
    }

    //签名秘钥ID
    public String sHA1(Context context) {
        // Stays null if the package lookup or the SHA-1 digest fails; otherwise it holds the
        // fingerprint of the first signing certificate as colon-separated uppercase hex.
        String strSign = null;
        try {
            PackageInfo info=context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert= info.signatures[0].toByteArray();
            MessageDigest md=MessageDigest.getInstance("SHA1");
            byte[] publicKey=md.digest(cert);
            StringBuffer hexString=new StringBuffer();
            for(int i=0; i < publicKey.length; i++){
                // Masking with 0xFF turns a negative byte into 0–255, and single digits are
                // zero-padded: byte 0x0A gives "A" then "0A", and -1 gives "FF".
                String appendString=Integer.toHexString(0xFF &  publicKey[i]).toUpperCase(Locale.US);
                if(appendString.length()==1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            strSign =hexString.toString();
            // Drops the colon added after the last byte, so the 20 SHA-1 bytes yield 59
            // characters.
            strSign = strSign.substring(0, strSign.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strSign;
    }

}
