/*
 * A started service that sends the stored pass code to the customerlogin/appoffline endpoint when
 * the user removes the app's task, and then stops itself. onTaskRemoved calls logout, which reads
 * Constant.pass and hands it to getOffline. Binding is refused, since onBind returns null.
 */
package com.tellerel.house.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.model.offline.OfflinePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);

        // START_STICKY lets the system restart the service after killing it, so the task-removal
        // hook stays in place; on a restart the intent may be null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {

        return null;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {

        logout();

        super.onTaskRemoved(rootIntent);

        stopSelf();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    void logout(){
        getOffline(Constant.pass);
    }

    public void getOffline(String pass){
        ApiInterface api = ApiClient.getClientPost().create(ApiInterface.class);
        Call<OfflinePojo> call = api.getoffline(pass);
        // enqueue returns at once, so stopSelf may run before the reply arrives; both callbacks
        // ignore the outcome.
        call.enqueue(new Callback<OfflinePojo>() {
            @Override
            public void onResponse(Call<OfflinePojo> call, Response<OfflinePojo> response) {

            }

            @Override
            public void onFailure(Call<OfflinePojo> call, Throwable t) {

            }
        });

    }
}
