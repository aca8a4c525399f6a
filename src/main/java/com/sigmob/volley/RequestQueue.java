/*
 * Runs added requests on worker threads in priority order over a HurlStack, retrying timeouts by
 * each request's retry policy, parses replies on the worker and delivers results and errors on the
 * main thread.
 */
package com.sigmob.volley;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.sigmob.volley.toolbox.HttpResponse;
import com.sigmob.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * add records a request as current, stamps it with the next sequence number and puts it on a
 * priority queue. Each dispatcher thread takes requests one at a time, runs perform over the
 * HurlStack, parses the reply on that thread and posts delivery to the main looper, where finish
 * drops the request from the current set. cancelAll only marks requests, and a marked request is
 * skipped before it is sent or before it is delivered.
 */
public class RequestQueue {
    private final HurlStack stack;
    private final Thread[] dispatchers;
    private final PriorityBlockingQueue<Request<?>> queue = new PriorityBlockingQueue<Request<?>>();
    /**
     * Holds each request from add until main-thread delivery so that cancelAll can reach it, and
     * access is guarded by synchronizing on the set itself.
     */
    private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(HurlStack stack, int threadPoolSize) {
        this.stack = stack;
        this.dispatchers = new Thread[threadPoolSize];
    }

    public void start() {
        // Earlier dispatchers are interrupted first, and each one leaves its loop when take throws
        // InterruptedException.
        stop();
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            process(queue.take());
                        }
                    } catch (InterruptedException e) {
                        // stop() ends the dispatcher
                    }
                }
            }, "volley-dispatcher-" + i);
            dispatchers[i].setDaemon(true);
            dispatchers[i].start();
        }
    }

    public void stop() {
        for (Thread dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.interrupt();
            }
        }
    }

    public <T> Request<T> add(Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // The sequence is set before queue.add so that compareTo already sees it when the request
        // is inserted.
        request.sequence = sequence.incrementAndGet();
        request.addMarker("add-to-queue");
        queue.add(request);
        return request;
    }

    public void cancelAll(Object tag) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                // Tags are matched by identity, not equals, so a null tag cancels every request
                // whose tag was never set.
                if (request.getTag() == tag) {
                    request.cancel();
                }
            }
        }
    }

    private void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    private <T> void process(final Request<T> request) {
        // A request cancelled while it waits is dropped with no network call and no callback.
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        Response<T> parsed;
        try {
            parsed = request.parseNetworkResponse(perform(request));
        } catch (VolleyError error) {
            // Failures become an error response instead of leaving the method, so the dispatcher
            // loop keeps running, and a parser that throws rather than returning an error lands in
            // the second catch.
            parsed = Response.error(error);
        } catch (Exception e) {
            parsed = Response.error(new VolleyError(e));
        }
        final Response<T> response = parsed;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // finish runs on the main thread, so a request stays in the current set, and stays
                // cancellable, until delivery, and a cancel made after parsing still suppresses
                // both callbacks.
                finish(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }

    private NetworkResponse perform(Request<?> request) throws VolleyError {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        while (true) {
            long start = SystemClock.elapsedRealtime();
            try {
                HttpResponse httpResponse = stack.executeRequest(request, policy.getCurrentTimeout());
                int status = httpResponse.getStatusCode();
                // Any status outside 200 to 299, such as 404, closes the content stream and
                // becomes a VolleyError that carries the status and headers with an empty body.
                if (status < 200 || status > 299) {
                    if (httpResponse.getContent() != null) {
                        httpResponse.getContent().close();
                    }
                    VolleyError error = new VolleyError(new NetworkResponse(status, new byte[0],
                            httpResponse.getHeaders(), SystemClock.elapsedRealtime() - start));
                    // Only 5xx replies on requests that have shouldRetryServerErrors set are
                    // retried, and retry throws the error once the policy's retry count is
                    // exceeded.
                    if (status >= 500 && request.shouldRetryServerErrors()) {
                        policy.retry(error);
                        continue;
                    }
                    throw error;
                }
                // The start time is reset for each attempt, so networkTimeMs covers only the final
                // one.
                byte[] data = request.handleResponse(httpResponse);
                return new NetworkResponse(status, data, httpResponse.getHeaders(), SystemClock.elapsedRealtime() - start);
            } catch (SocketTimeoutException e) {
                request.addMarker("socket-timeout-retry");
                // A timeout is retried with the timeout grown by the policy, which is 2500 ms and
                // then 5000 ms under the default policy before the error is thrown.
                policy.retry(new VolleyError(e));
            } catch (IOException e) {
                // Other I/O failures are not retried.
                throw new VolleyError(e);
            }
        }
    }
}
