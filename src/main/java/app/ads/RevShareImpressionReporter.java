/*
 * Sends queued revenue reports as one JSON request and retries with a growing delay. scheduleFetch
 * arms a one-shot timer. sendImpressions reads the queue from r_2.K().D() and posts it, and each
 * failed response raises retryCount before scheduling again. isScheduled keeps at most one timer
 * pending, and isSending stops a timer from starting a second send while one is in flight. A
 * response containing Success resets retryCount and calls r_2.K().q0(). An empty queue calls q0 as
 * well and ends without a request.
 */
package app.ads;

import admost.sdk.base.a_2;
import admost.sdk.base.e_2;
import admost.sdk.base.p_2;
import admost.sdk.base.r_2;
import admost.sdk.base.u_2;

import java.util.Timer;
import java.util.TimerTask;

import callbacks.JsonCallback;

import mediation.IronSourceReporter;
import mediation.MaxReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import requests.ApiRequest;

public abstract class RevShareImpressionReporter {
    public boolean isEnabled;
    public boolean isSending;
    public long lastSendTime;
    public long retryInterval = 15000;
    public final long baseRetryDelay = 10000;
    public boolean isScheduled;
    public int retryCount = 0;
    public String sourceVersion = "";
    private String providerName;

    /**
     * Picks the source label on the first call from the runtime subclass: IronSourceReporter,
     * MaxReporter, or empty for any other subclass. The label is then cached.
     */
    private String getProviderName() {
        if (providerName != null) return providerName;
        if (this instanceof IronSourceReporter) {
            providerName = "IRONSOURCE";
        } else if (this instanceof MaxReporter) {
            providerName = "MAX";
        } else {
            providerName = "";
        }
        return providerName;
    }

    /**
     * Caps retryCount at 15, so the retry part of the delay stops growing at 15 × 10000 = 150000
     * ms.
     */
    private void incrementRetry() {
        retryCount = Math.min(15, retryCount + 1);
        scheduleFetch();
    }

    public void onImpressionSent() {
    }

    /**
     * Returns at once while a timer is already pending. Example: with retryInterval 15000,
     * retryCount 2 and a last send 5000 ms ago, the delay is 15000 + 20000 − 5000 = 30000 ms. With
     * lastSendTime still 0, the elapsed time is huge, the sum goes negative, and the 1000 ms floor
     * applies.
     */
    public synchronized void scheduleFetch() {
        if (isScheduled) return;
        isScheduled = true;

        // waits at least one second; each retry adds to the delay
        long delay = Math.max(1000, retryInterval + (retryCount * baseRetryDelay) -
                (System.currentTimeMillis() - lastSendTime));

        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each timer runs this one task, so its thread ends once the task returns.
                t.cancel();
                isScheduled = false;
                // If a send is still in flight, the timer schedules again instead of overlapping
                // it.
                if (!isSending) {
                    sendImpressions();
                } else {
                    scheduleFetch();
                }
            }
        }, delay);
    }

    /**
     * lastSendTime changes only when there is data, so the next delay counts from the last real
     * send. Each entry is read with getString and inserted into the RevenueReports array as is, so
     * each entry must already be JSON text. The trailing comma is cut off with substring.
     */
    public void sendImpressions() {
        try {
            isSending = true;
            JSONArray data = r_2.K().D();

            StringBuilder dataArray = new StringBuilder();

            if (data != null && data.length() > 0) {
                lastSendTime = System.currentTimeMillis();
                for (int i = 0; i < data.length(); i++) {
                    dataArray.append(data.getString(i)).append(",");
                }

                String body = String.format("{\"User\":\"%s\",\"AppVersion\":\"%s\",\"SDKVersion\":\"%s\",\"SourceVersion\":\"%s\",\"Source\":\"%s\",\"Country\":\"%s\",\"RevenueReports\":[%s]}",
                        e_2.r().w(),
                        u_2.a(a_2.u().n(), true),
                        a_2.u().w(),
                        sourceVersion,
                        getProviderName(),
                        r_2.K().C(),
                        dataArray.length() > 0 ? dataArray.substring(0, dataArray.length() - 1) : "");

                p_2.l(getProviderName() + " Impression sendImpression Data : " + body);

                ApiRequest<JSONObject> request = new ApiRequest<>(ApiRequest.RequestType.SEND_REV_SHARE_IMPRESSION,
                        "",
                        new JsonCallback<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                p_2.l(getProviderName() + " Impression Response onResponse : " + response.toString());
                                try {
                                    if (response.has("Success")) {
                                        // Only a response carrying Success resets the backoff and
                                        // calls q0. Any other response leads to incrementRetry.
                                        retryCount = 0;
                                        r_2.K().q0();
                                    } else {
                                        p_2.j(getProviderName() + " Impression Response Fail: ", new Exception("Sending Impression response : " + response.toString() + " data : " + body), true);
                                        incrementRetry();
                                    }
                                } catch (Exception e) {
                                    p_2.j(getProviderName() + " Impression Response Exception: ", e, true);
                                    incrementRetry();
                                }
                                isSending = false;
                            }

                            @Override
                            public void onError(String errorCode, Exception e) {
                                p_2.C(getProviderName() + " Impression sendImpression request onError : " + errorCode);
                                isSending = false;
                                incrementRetry();
                            }
                        });

                request.send(new String[]{body});
            } else {
                r_2.K().q0();
                isSending = false;
            }
        } catch (IllegalStateException e) {
            isSending = false;
            scheduleFetch();
        } catch (Exception e) {
            e.printStackTrace();
            isSending = false;
            scheduleFetch();
        }
    }
}
