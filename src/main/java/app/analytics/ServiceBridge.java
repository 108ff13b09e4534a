/*
 * Bundles many unrelated roles into one class, chosen by the kind value set in each constructor,
 * with every role keeping its own data in the untyped primary and secondary fields. The roles
 * include message-channel replies, SQLite result forwarding, reference-counted database access,
 * local analytics service startup, emoji text input wrapping, byte decoding, font result delivery,
 * fragment lifecycle forwarding and XML config parsing. Static fields (the singleton, the
 * application context, the database helper and the cached service-enabled flag) are shared by all
 * instances. Each role's methods cast primary and secondary without checking kind, so an instance
 * must be built with the constructor for the role whose methods will be called on it.
 */
package app.analytics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p1_2;

import callbacks.QueueCallback;

import channel.MessageChannel;

import checks.ParameterChecks;

import common.Checks;

import config.ConfigQueue;

import emoji.EmojiTextHelper;

import engine.ResponseSink;

import errors.DecodeException;

import fonts.FontRequestCallback;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import jobs.PendingJob;

import json.InstanceAllocator;
import json.InstanceFactory;

import messaging.MessageHandler;
import messaging.MessageListener;
import messaging.MethodResult;
import messaging.ReplyHandler;
import messaging.ReplyTarget;

import options.InitOptions;

import platform.Endpoint;

import registry.Registry;

import res.Styleables;

import runners.DispatchTask;

import settings.ConfigRecord;

import sqlite.DatabaseContexts;
import sqlite.ResultSink;

import store.BridgeHolder;
import store.ByteReader;
import store.ByteSource;
import store.Decodable;
import store.DefaultReaderFactory;
import store.Entry;
import store.HelperHolder;
import store.ReaderFactory;
import store.StoreDatabaseHelper;

import tasks.BridgeTask;

import tracker.AnalyticsContext;
import tracker.CompletionListener;
import tracker.Dispatcher;
import tracker.Logger;
import tracker.ReceiverLock;
import tracker.ServiceHandler;
import tracker.XmlConfig;

import typeface.FontResult;
import typeface.SuccessTask;

import values.ValueHolder;

import wakelock.WakeLockHolder;

public final class ServiceBridge implements CompletionListener, InstanceFactory, ResultSink, MessageHandler, ReplyHandler {
    /**
     * Lazily created by getInstance as a kind 0 instance, so primary holds the ConcurrentHashMap
     * of per-name database trackers.
     */
    public static ServiceBridge instance;
    /**
     * Set only by the first initialize call that passes a non-null context; later calls leave it
     * as it is.
     */
    public static Context appContext;
    // Selects which role this instance plays and how primary/secondary are interpreted.
    public int kind;
    /**
     * Meaning depends on kind; methods cast it to the type their role stored, so calling another
     * role's method fails with ClassCastException.
     */
    public Object primary;
    public Object secondary;

    /**
     * Cached answer of isAnalyticsServiceEnabled; null means the component has not been looked up
     * yet.
     */
    public static Boolean analyticsServiceEnabled;
    /**
     * Shared helper whose writable database acquireDatabase opens; taken from HelperHolder in
     * initialize.
     */
    public static StoreDatabaseHelper databaseHelper;
    public static Registry registry;

    /**
     * Kind 23 stores a fresh AtomicInteger in primary, the open count used by acquireDatabase and
     * releaseDatabase.
     */
    public ServiceBridge() {
        this(23, null);
    }

    /**
     * The of*Pair factories build kind 14 instances: second is wrapped in a ValueHolder in
     * secondary and first is boxed into primary, so ofIntPair(3, 7) gives primary Integer 3 and
     * secondary holding 7.
     */
    public static ServiceBridge ofIntPair(int first, int second) {
        return new ServiceBridge(new ValueHolder(second), Integer.valueOf(first));
    }

    public static ServiceBridge ofLongPair(long first, long second) {
        return new ServiceBridge(new ValueHolder(second), Long.valueOf(first));
    }

    public static ServiceBridge ofStringPair(String first, String second) {
        return new ServiceBridge(new ValueHolder(second), first);
    }

    public static ServiceBridge ofBooleanPair(boolean first, boolean second) {
        return new ServiceBridge(new ValueHolder(Boolean.valueOf(second)), Boolean.valueOf(first));
    }

    /**
     * A null context leaves every static unset. StoreDatabaseHelper.context is seeded only if
     * still null, so an earlier value wins. The returned bridge is always BridgeHolder.bridge,
     * whatever the argument.
     */
    public static ServiceBridge initialize(Context context) {
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
                if (StoreDatabaseHelper.context == null) {
                    StoreDatabaseHelper.context = appContext.getApplicationContext();
                }
                databaseHelper = HelperHolder.helper;
            }
        }
        return BridgeHolder.bridge;
    }

    /**
     * Looks the component up once and caches the outcome; a missing component
     * (NameNotFoundException) and a disabled one both give false, and that false is cached as
     * well, so later changes are not seen by this process.
     */
    public static boolean isAnalyticsServiceEnabled(Context context) {
        Checks.checkNotNull(context);
        if (analyticsServiceEnabled != null) {
            return analyticsServiceEnabled;
        }

        boolean enabled = false;
        try {
            ServiceInfo info = context.getPackageManager()
                    .getServiceInfo(
                            new ComponentName(context,
                                    "com.google.android.gms.analytics.AnalyticsService"),
                            0);
            if (info != null && info.enabled) {
                enabled = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        analyticsServiceEnabled = enabled;
        return enabled;
    }

    /**
     * Double-checked creation under the class lock. secondary is overwritten with the given
     * context on every call, so getOrCreateTracker resolves contexts from the most recent caller.
     */
    public static ServiceBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceBridge.class) {
                if (instance == null) {
                    instance = new ServiceBridge(0, null);
                }
            }
        }
        instance.secondary = context;
        return instance;
    }

    @Override
    public final void onSuccess(Serializable result) {
        ((MethodResult) this.primary).success(result);
    }

    @Override
    public final void handle(Object reply) {
        // Kind 25 acknowledges a config record: the record in primary is removed from the pending
        // queue of the ConfigQueue in secondary.
        switch (kind) {
            case 25:
                ConcurrentLinkedQueue<ConfigRecord> pendingQueue = ((ConfigQueue) this.secondary).pending;
                ConfigRecord record = (ConfigRecord) this.primary;
                pendingQueue.remove(record);
                if (!pendingQueue.isEmpty()) {
                    Log.e("SettingsChannel",
                            "The queue becomes empty after removing config generation " + record.generation);
                }
                return;
            // Here secondary is the kind 26 bridge made in onMessage, whose secondary is the
            // channel, so the reply is encoded with the same codec that decoded the request and
            // sent to the sink in primary.
            default:
                ((ReplyTarget) this.primary)
                        .send(((MessageChannel) ((ServiceBridge) this.secondary).secondary).codec.encode(reply));
        }
    }

    @Override
    public final void onComplete() {
        ((Handler) ((ServiceBridge) this.secondary).primary).post((Runnable) this.primary);
    }

    @Override
    public final void onError(String message, HashMap details) {
        ((MethodResult) this.primary).error("sqlite_error", message, details);
    }

    @Override
    public final void onMessage(ByteBuffer message, ResponseSink sink) {
        try {
            ((MessageListener) this.primary)
                    .receive(((MessageChannel) this.secondary).codec.decode(message),
                            new ServiceBridge(this, sink, 26));
        } catch (RuntimeException e) {
            // A RuntimeException from decoding or from the listener is logged under the channel
            // name, and the sender still gets a reply, of null.
            Log.e("BasicMessageChannel#" + ((MessageChannel) this.secondary).name, "Failed to handle message",
                    e);
            sink.respond(null);
        }
    }

    @Override
    public final Object create() {
        Class type = (Class) this.primary;
        try {
            return InstanceAllocator.shared.allocate(type);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Unable to create instance of " + type + ". Registering an InstanceCreator"
                            + " or a TypeAdapter for this type, or adding a no-args"
                            + " constructor may fix this problem.",
                    e);
        }
    }

    /**
     * Reference counted: only the step from 0 to 1 opens the writable database; later callers
     * share that handle. Three acquires open it once and leave the count at 3. Both this and
     * releaseDatabase lock on this, so the count and the handle change together.
     */
    public synchronized SQLiteDatabase acquireDatabase() {
        if (((AtomicInteger) this.primary).incrementAndGet() == 1) {
            this.secondary = databaseHelper.getWritableDatabase();
        }
        return (SQLiteDatabase) this.secondary;
    }

    /**
     * Delegates to the tracker for this name, creating it on first use.
     */
    public synchronized SQLiteDatabase acquireNamedDatabase(String name) {
        return getOrCreateTracker(name).acquire();
    }

    public final void completePending() {
        ((PendingJob) this.primary).complete();
    }

    /**
     * secondary holds the context of a kind 16 bridge; the logger is passed through
     * ensureInitialized before use.
     */
    public final void startLocalService() {
        Context context = (Context) this.secondary;
        AnalyticsContext analytics = AnalyticsContext.getInstance(context);
        Logger logger = analytics.logger;
        AnalyticsContext.ensureInitialized(logger);
        logger.info("Local AnalyticsService is starting up");
    }

    /**
     * Releases any held wake lock first, then, for the dispatch action only, submits a
     * DispatchTask whose kind 17 completion bridge posts a BridgeTask back through onComplete. Any
     * other action is only logged.
     */
    public final void onServiceStartCommand(Intent intent, int startId) {
        Context context = (Context) this.secondary;
        try {
            // The isHeld check and release run under the shared ReceiverLock.lock, so they cannot
            // interleave with other code holding that lock.
            synchronized (ReceiverLock.lock) {
                WakeLockHolder holder = ReceiverLock.wakeLock;
                if (holder != null && holder.wakeLock.isHeld()) {
                    holder.release();
                }
            }
        } catch (SecurityException ignored) {

        }

        // A SecurityException from the release is ignored, so startup continues.
        AnalyticsContext analytics = AnalyticsContext.getInstance(context);
        Logger logger = analytics.logger;
        AnalyticsContext.ensureInitialized(logger);

        // A null intent is logged as a warning and nothing is dispatched.
        if (intent == null) {
            logger.warn("AnalyticsService started with null intent");
            return;
        }

        String action = intent.getAction();

        logger.log(2, "Local AnalyticsService called. startId, action", startId, action, null);
        if ("com.google.android.gms.analytics.ANALYTICS_DISPATCH".equals(action)) {
            BridgeTask task = new BridgeTask(this, startId, logger);
            Dispatcher dispatcher = analytics.dispatcher;
            AnalyticsContext.ensureInitialized(dispatcher);

            // The completion holds this bridge in secondary and the task in primary, so onComplete
            // can post the task on this bridge's handler.
            ServiceBridge completion = new ServiceBridge(this, task, 17);
            // Called before getExecutors, because the executor the task is submitted to comes from
            // the dispatcher.
            dispatcher.checkInitialized();
            dispatcher.getExecutors()
                    .executor.submit(new DispatchTask(dispatcher, 5, completion));
        }
    }

    /**
     * Closes only when the count falls back to 0, so every call must pair with an earlier
     * acquireDatabase. Any Throwable, including a failure in close, is swallowed.
     */
    public synchronized void releaseDatabase() {
        try {
            if (((AtomicInteger) this.primary).decrementAndGet() == 0) {
                ((SQLiteDatabase) this.secondary).close();
            }
        } catch (Throwable ignored) {
        }
    }

    public synchronized void releaseNamedDatabase(String name) {
        getOrCreateTracker(name).release();
    }

    /**
     * The tracker map in primary is read, then written, without its own lock; acquireNamedDatabase
     * and releaseNamedDatabase hold this bridge's monitor around the whole step. The file name
     * comes from NamedDatabaseHelper.databaseName for the resolved context and name.
     */
    public final DatabaseTracker getOrCreateTracker(String name) {
        ConcurrentHashMap trackers = (ConcurrentHashMap) this.primary;
        DatabaseTracker tracker = (DatabaseTracker) trackers.get(name);
        if (tracker == null) {
            Context target = DatabaseContexts.resolve((Context) this.secondary);
            tracker = new DatabaseTracker();
            tracker.helper = new NamedDatabaseHelper(target, NamedDatabaseHelper.databaseName(target, name));
            trackers.put(name, tracker);
        }
        return tracker;
    }

    /**
     * A null connection returns null; otherwise the emoji helper's implementation wraps it with
     * the editor info.
     */
    public final InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiTextHelper helper = (EmojiTextHelper) this.secondary;
        InputConnection connection = null;
        if (inputConnection != null) {
            connection = helper.impl.wrapInputConnection(inputConnection, editorInfo);
        }
        return connection;
    }

    /**
     * Points the shared ByteSource at the whole array (offset 0, limit buf.length) before reading.
     * The finally block drops the array and resets the reader even when readFrom throws, so the
     * next call starts clean. Calls must not overlap, because the source and reader are shared per
     * instance.
     */
    public void decodeInto(Decodable message, byte[] buf) throws DecodeException {
        ByteReader reader = (ByteReader) this.primary;
        try {
            ByteSource source = (ByteSource) this.secondary;
            source.buffer = buf;
            source.offset = 0;
            source.limit = buf.length;
            message.readFrom(reader);
        } finally {
            ((ByteSource) this.secondary).buffer = null;
            reader.reset();
        }
    }

    /**
     * Status 0 posts a SuccessTask carrying the typeface; any other status posts a BridgeTask
     * carrying that status code. Both go to the Handler in secondary, and the callback comes from
     * primary.
     */
    public final void deliverFontResult(FontResult result) {
        int status = result.status;
        if (status == 0) {
            ((Handler) this.secondary)
                    .post(new SuccessTask(this, (FontRequestCallback) this.primary, result.typeface,
                            0));
            return;
        }
        ((Handler) this.secondary)
                .post(new BridgeTask(this, (FontRequestCallback) this.primary, status));
    }

    // Each dispatch forwards to the parent fragment's dispatcher before the registered callbacks.
    public void dispatchOnFragmentAttached(Fragment f, boolean recursive) {
        Fragment parent;
        // The forwarded call always passes true for recursive, whatever this call received;
        // primary is the FragmentManager whose parent fragment decides whether forwarding happens.
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentAttached(f, true);
        }
        // Registered callbacks live in the CopyOnWriteArrayList in secondary, so iteration works
        // on a snapshot that concurrent registration cannot disturb.
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            p1_2.w(next);
            throw null;
        }
    }

    /**
     * Same parent forwarding and callback iteration as the attached event, for fragment creation.
     */
    public void dispatchOnFragmentCreated(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards the pre-create event to the parent manager's dispatcher before the local callbacks.
     */
    public void dispatchOnFragmentPreCreated(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        Context context = ((FragmentManager) this.primary).host.context;
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentPreCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Forwards to the parent manager's dispatcher, then walks this manager's callback list.
     */
    public void dispatchOnFragmentActivityCreated(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentActivityCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the view-created event.
     */
    public void dispatchOnFragmentViewCreated(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentViewCreated(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the started event.
     */
    public void dispatchOnFragmentStarted(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentStarted(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the detached event.
     */
    public void dispatchOnFragmentDetached(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentDetached(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the resumed event.
     */
    public void dispatchOnFragmentResumed(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        Context context = ((FragmentManager) this.primary).host.context;
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentResumed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the paused event.
     */
    public void dispatchOnFragmentPaused(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentPaused(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the stopped event.
     */
    public void dispatchOnFragmentStopped(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentStopped(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * The same bundle object is passed on to the parent dispatcher unchanged.
     */
    public void dispatchOnFragmentSaveInstanceState(Fragment f, Bundle bundle, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentSaveInstanceState(f, bundle, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the view-destroyed event.
     */
    public void dispatchOnFragmentViewDestroyed(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentViewDestroyed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Same forwarding pattern, for the destroyed event.
     */
    public void dispatchOnFragmentDestroyed(Fragment f, boolean recursive) {
        Fragment parent;
        ParameterChecks.checkParameter(f, "f");
        parent = ((FragmentManager) this.primary).parent;
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleDispatcher.dispatchOnFragmentDestroyed(f, true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) this.secondary).iterator();
        if (iterator.hasNext()) {
            p1_2.w(iterator.next());
            throw null;
        }
    }

    /**
     * Only ga_dryRun is recognized, stored as 1 for true and 0 for false in the XmlConfig in
     * secondary; any other name is logged as a warning through the analytics logger in primary.
     */
    public void setBooleanConfig(String name, boolean value) {
        if ("ga_dryRun".equals(name)) {
            ((XmlConfig) this.secondary).dryRun = value ? 1 : 0;
            return;
        }
        Logger logger = ((AnalyticsContext) this.primary).logger;
        AnalyticsContext.ensureInitialized(logger);
        logger.warnValue(name, "Bool xml configuration name not recognized");
    }

    /**
     * Only ga_dispatchPeriod is recognized, and its value is stored without any range check.
     */
    public void setIntConfig(int value, String name) {
        if ("ga_dispatchPeriod".equals(name)) {
            ((XmlConfig) this.secondary).dispatchPeriod = value;
            return;
        }
        Logger logger = ((AnalyticsContext) this.primary).logger;
        AnalyticsContext.ensureInitialized(logger);
        logger.warnValue(name, "Int xml configuration name not recognized");
    }

    /**
     * Index 14 of the text view attributes is read with a default of true when it is absent. The
     * TypedArray is recycled in finally even if the read throws, and the result then enables or
     * disables the emoji helper.
     */
    public final void applyStyledAttributes(AttributeSet attrs, int defStyleAttr) {
        final TypedArray typedArray =
                ((EditText) this.primary).getContext().obtainStyledAttributes(attrs, Styleables.textViewAttrs, defStyleAttr, 0);

        boolean isEnabled = true;
        try {
            if (typedArray.hasValue(14)) {
                isEnabled = typedArray.getBoolean(14, true);
            }
        } finally {
            typedArray.recycle();
        }

        ((EmojiTextHelper) this.secondary).impl.setEnabled(isEnabled);
    }

    /**
     * A NumberKeyListener is returned unchanged; any other listener is wrapped by the emoji
     * helper.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener) {
        return keyListener instanceof NumberKeyListener ? keyListener : ((EmojiTextHelper) this.secondary).impl.wrapKeyListener(keyListener);
    }

    /**
     * Names are matched with exact, case-sensitive equals; each of the three recognized names sets
     * one XmlConfig field.
     */
    public void setStringConfig(String name, String value) {
        if ("ga_appName".equals(name)) {
            ((XmlConfig) this.secondary).appName = value;
            return;
        }
        if ("ga_appVersion".equals(name)) {
            ((XmlConfig) this.secondary).appVersion = value;
            return;
        }
        if ("ga_logLevel".equals(name)) {
            ((XmlConfig) this.secondary).logLevel = value;
            return;
        }
        Logger logger = ((AnalyticsContext) this.primary).logger;
        AnalyticsContext.ensureInitialized(logger);
        logger.warnValue(name, "String xml configuration name not recognized");
    }

    /**
     * Kind 3 keeps parallel arrays: colors in primary and stop offsets in secondary, here 0 and 1.
     */
    public ServiceBridge(int startColor, int endColor) {
        kind = 3;
        primary = new int[]{startColor, endColor};
        secondary = new float[]{0.0F, 1.0F};
    }

    /**
     * Three colors get evenly spaced stops at 0, 0.5 and 1.
     */
    public ServiceBridge(int startColor, int centerColor, int endColor) {
        kind = 3;
        primary = new int[]{startColor, centerColor, endColor};
        secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Kind 10 gets a ReentrantLock and a LinkedHashMap; kind 12 gets two synchronized
     * WeakHashMaps; kind 22 gets a ByteSource and a reader over it; kind 23 gets an AtomicInteger;
     * any other kind, such as 0 from getInstance, gets a ConcurrentHashMap in primary.
     */
    public ServiceBridge(int kind, InitOptions options) {
        this.kind = kind;
        if (kind != 10) {
            if (kind != 12) {
                if (kind != 22) {
                    if (kind != 23) {
                        primary = new ConcurrentHashMap<>();
                        return;
                    }
                    primary = new AtomicInteger();
                    return;
                }
                ReaderFactory factory = new DefaultReaderFactory();
                ByteSource source = new ByteSource();
                secondary = source;
                primary = factory.createReader(source);
                return;
            }
            primary = Collections.synchronizedMap(new WeakHashMap<>());
            secondary = Collections.synchronizedMap(new WeakHashMap<>());
            return;
        }
        primary = new ReentrantLock();
        secondary = new LinkedHashMap<>();
    }

    /**
     * Kind 15 config collector: the set*Config methods write into the new XmlConfig and warn
     * through the given analytics context.
     */
    public ServiceBridge(AnalyticsContext analytics) {
        kind = 15;
        primary = analytics;
        secondary = new XmlConfig();
    }

    /**
     * The animator is played inside a new AnimatorSet in secondary, with primary null, unlike the
     * Animation constructor, which uses primary and leaves secondary null.
     */
    public ServiceBridge(Animator animator) {
        kind = 6;
        primary = null;
        AnimatorSet set = new AnimatorSet();
        secondary = set;
        set.play(animator);
    }

    /**
     * Kind 16 keeps the context as given and creates a ServiceHandler in primary; every other kind
     * requires a non-null application context and stores it in both fields.
     */
    public ServiceBridge(Context context, int kind) {
        this.kind = kind;
        if (kind != 16) {
            Checks.checkNotNull(context);
            Context applicationContext = context.getApplicationContext();
            Checks.checkNotNull(applicationContext, "Application context can't be null");
            secondary = applicationContext;
            primary = applicationContext;
            return;
        }
        Checks.checkNotNull(context);
        secondary = context;
        primary = new ServiceHandler();
    }

    public ServiceBridge(Animation animation) {
        kind = 6;
        primary = animation;
        secondary = null;
    }

    /**
     * Kind 1 pairs the edit text with a new EmojiTextHelper, which the input, key and attribute
     * methods use.
     */
    public ServiceBridge(EditText editText) {
        kind = 1;
        primary = editText;
        secondary = new EmojiTextHelper(editText);
    }

    public ServiceBridge(TextView textView) {
        kind = 2;
        primary = textView;
    }

    /**
     * Kind 7 starts with an empty callback list for the fragment lifecycle dispatch methods.
     */
    public ServiceBridge(FragmentManager fragmentManager) {
        kind = 7;
        ParameterChecks.checkParameter(fragmentManager, "fragmentManager");
        primary = fragmentManager;
        secondary = new CopyOnWriteArrayList<>();
    }

    /**
     * Generic constructor; it differs from the next one only in argument order.
     */
    public ServiceBridge(Object first, int kind, Object second) {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    public ServiceBridge(Object second, Object first, int kind) {
        this.kind = kind;
        secondary = second;
        primary = first;
    }

    /**
     * Kind 21 parses a comma-separated list into Entry objects: parts are tested for emptiness
     * before trimming, so "a, b,,c" gives entries a, b and c, while a part of only spaces gives an
     * empty entry. Any Throwable stops parsing and keeps the entries already added.
     */
    public ServiceBridge(String value) {
        kind = 21;
        secondary = new ArrayList<>();
        primary = value;
        if (!TextUtils.isEmpty(value)) {
            try {
                if (value.contains(",")) {
                    for (String part : value.split(",")) {
                        if (!TextUtils.isEmpty(part)) {
                            String trimmed = part.trim();
                            if (secondary != null) {
                                Entry entry = new Entry(trimmed);
                                ((ArrayList) secondary).add(entry);
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(value)) {
                    String trimmed = value.trim();
                    if (secondary != null) {
                        Entry entry = new Entry(trimmed);
                        ((ArrayList) secondary).add(entry);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The lists are read in parallel, so offsets must be at least as long as colors, and a null
     * element fails on unboxing.
     */
    public ServiceBridge(ArrayList colors, ArrayList offsets) {
        kind = 3;
        int size = colors.size();
        primary = new int[size];
        secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) primary)[i] = (Integer) colors.get(i);
            ((float[]) secondary)[i] = (Float) offsets.get(i);
        }
    }

    /**
     * Kind 27 stores the channel in secondary and the listener in primary, the layout that
     * onMessage expects.
     */
    public ServiceBridge(MessageChannel channel, MessageListener listener) {
        this(channel, listener, 27);
    }

    /**
     * Kind 14, as used by the of*Pair factories.
     */
    public ServiceBridge(ValueHolder holder, Object value) {
        kind = 14;
        secondary = holder;
        primary = value;
    }

    /**
     * Same wiring as kind 22 in the int constructor, but with the caller's reader factory.
     */
    public ServiceBridge(ReaderFactory factory) {
        kind = 22;
        ByteSource source = new ByteSource();
        secondary = source;
        primary = factory.createReader(source);
    }

    /**
     * Installs a QueueCallback bound to this bridge as the queue's listener, replacing any earlier
     * one.
     */
    public ServiceBridge(Endpoint endpoint, ConfigQueue queue) {
        kind = 28;
        primary = endpoint;
        secondary = queue;
        queue.listener = new QueueCallback(this);
    }
}
