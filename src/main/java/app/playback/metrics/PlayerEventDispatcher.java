/*
 * Dispatches many small callbacks from one class: each instance holds a caseIndex and two untyped
 * slots, primary and secondary, and every interface method casts those slots to the types its path
 * needs. The paths cover building component info, loading stored events with their metadata from
 * SQLite, deleting events or recording dropped-event counts, creating track-selection candidates,
 * forwarding analytics callbacks, and turning a batch of player events into platform playback
 * metrics. The metrics path spans onEvents and invoke(Object): invoke records pending format
 * changes on a MetricsSessionState, and onEvents later reports and clears them along with errors,
 * network type and playback state. A caller must build an instance whose slot types and caseIndex
 * match the method that will be invoked, or the first cast throws ClassCastException.
 */
package app.playback.metrics;

import analytics.MetricsCollector;
import analytics.MetricsEntry;
import analytics.MetricsEvents;
import analytics.MetricsHelper;
import analytics.MetricsRegistry;
import analytics.MetricsSession;
import analytics.MetricsSessionState;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;

import androidx.recyclerview.widget.F_2;

import builders.PriorityQueryBuilder;

import codec.AudioCodecException;
import codec.AudioSinkException;

import collect.ImmutableList;
import collect.ImmutableListBuilder;
import collect.ImmutableListIterator;
import collect.TrackSelectionList;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.hls.playlist.a_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.g_2;
import com.google.firebase.messaging.j_2;

import common.DrmConstants;
import common.DrmInitData;
import common.EventFlags;
import common.Format;
import common.LoaderException;
import common.MappedTrackInfo;
import common.PlaybackException;
import common.PlayerBase;
import common.Timeline;
import common.TrackGroupArray;
import common.TrackTypeAvailability;

import components.ComponentBuilder;
import components.ComponentEntry;

import container.ComponentContainer;

import datasource.FileDataException;
import datasource.HttpDataSourceException;
import datasource.HttpStatusException;
import datasource.InvalidResponseCodeException;
import datasource.NetworkException;

import decoder.AudioDecoderException;
import decoder.VideoDecoderException;

import drm.DrmSessionException;
import drm.KeysExpiredException;
import drm.UnsupportedDrmException;

import formats.PendingUpdate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import loading.MediaPeriodEvent;

import logging.PayloadError;

import player.ExoPlayerImpl;
import player.RendererPlaybackException;

import priority.Priority;

import scheduling.CompositeStore;

import selection.AudioTrackCandidate;
import selection.PlaybackListener;
import selection.VideoSelectionParameters;
import selection.VideoTrackCandidate;

import source.DrmSession;

import store.DatabaseTransaction;
import store.EventMetadata;
import store.EventRecord;
import store.EventStore;
import store.EventStoreConfig;

import sync.Executable;

import tasks.Entry;
import tasks.EntryRemover;
import tasks.IntentSender;

import transport.EventEntry;
import transport.PriorityQuery;

import util.Callback;
import util.ConnectivityHelper;
import util.Reporter;
import util.Util;

/**
 * A single instance serves only the one callback it was built for. The other interface methods
 * exist on the same object but would fail their casts if called with the wrong slots.
 */
public final class PlayerEventDispatcher implements ComponentBuilder, PlaybackListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, EntryRemover, IntentSender, Callback, Reporter, Executable, DatabaseTransaction {
    /**
     * Picks the branch inside buildInfo, execute, create, createTrackSelections and
     * invoke(Object). The other interface methods ignore it and always take their single path.
     */
    public final int caseIndex;
    /**
     * First payload. Its type depends on the path: a String name in buildInfo, the EventStore in
     * apply, the MetricsCollector in onEvents, the CompositeStore in execute, or an event time in
     * invoke(Object).
     */
    public final Object primary;
    /**
     * Second payload. Some paths reverse the roles of the slots, so read each case's casts before
     * building an instance.
     */
    public final Object secondary;

    /**
     * Argument order is (primary, caseIndex, secondary). The other constructor takes (secondary,
     * primary, caseIndex) with a String primary, so mixing up the two constructors silently puts
     * values in the wrong slots.
     */
    public PlayerEventDispatcher(Object primary, int caseIndex, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Case 0 reads the Context from the container and returns an AppInfo that pairs the primary
     * name with one app or device string. Every other caseIndex builds the wrapped
     * ComponentEntry's component inside a trace section named by primary and returns that result.
     */
    @Override
    public final Object buildInfo(ComponentContainer container) {
        // Each branch below falls back to an empty string when the data is unavailable, so the
        // AppInfo never carries a null value.
        String info;
        switch (this.caseIndex) {
            case 0:
                Context context = (Context) container.get(Context.class);
                String name = (String) this.primary;
                PackageManager packageManager = context.getPackageManager();
                // A field of the secondary object picks the string: 17 gives targetSdkVersion, 18
                // gives minSdkVersion, 19 gives a form-factor word, and any other value gives the
                // installer package name passed through FirebaseCommonRegistrar.a.
                switch (((a_2) this.secondary).j) {
                    case 17:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A null ApplicationInfo yields "" instead of throwing.
                        info = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 18:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // minSdkVersion exists from API 24; older releases get "".
                        info = applicationInfo2 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 19:
                        int sdkInt = Build.VERSION.SDK_INT;
                        // The checks run in order and the first feature found wins. A device that
                        // reports both television and watch features yields "tv". The embedded
                        // feature is only queried on API 26 and above, and a device matching none
                        // of the features yields "".
                        info = packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= Build.VERSION_CODES.O && packageManager.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    default:
                        // A null installer name, as for an app with no recorded installer, yields
                        // "" without calling the helper.
                        String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                        info = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }
                // The name comes straight from primary, so the same selector can be reported under
                // different names by different instances.
                return new AppInfo(name, info);
            default:
                // In this path primary is the trace section name and secondary holds the component
                // to build.
                String sectionName = (String) this.primary;
                ComponentEntry entry = (ComponentEntry) this.secondary;
                try {
                    // Trace sections must be ended on the same thread in nesting order. The
                    // finally block ends this one even when the component throws, so a failing
                    // build does not leave the section open around later work.
                    Trace.beginSection(sectionName);
                    return entry.component.buildInfo(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    /**
     * Receives the database and loads at most loadBatchSize events. It takes events of the query's
     * own priority first, then tops up from each other priority in Priority.values() order until
     * the batch is full. It then attaches the metadata rows from event_metadata to each event.
     * Example: with a batch size of 100, if 70 events match the requested priority, the next
     * priority may fill 30 more and the loop stops once the total reaches 100.
     */
    @Override
    public final Object apply(Object object) {
        SQLiteDatabase database = (SQLiteDatabase) object;
        EventStore eventStore = (EventStore) this.primary;
        EventStoreConfig eventStoreConfig = eventStore.config;
        int batchSize = eventStoreConfig.loadBatchSize;
        PriorityQuery priorityQuery = (PriorityQuery) this.secondary;
        // This list is mutated later in place: other-priority events are appended, and records
        // that have metadata are replaced by rebuilt copies.
        ArrayList records = eventStore.loadEvents(database, priorityQuery, batchSize);
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            // The requested priority has already been loaded, so it is skipped here to avoid
            // loading its events twice.
            if (priority != priorityQuery.priority) {
                int size = records.size();
                int remaining = eventStoreConfig.loadBatchSize - size;
                // Stops as soon as the batch is full, so priorities later in the enum order are
                // not queried at all.
                if (remaining <= 0) {
                    break;
                }
                // Only the priority differs from the original query. Backend name and extras are
                // copied so the top-up events belong to the same backend.
                PriorityQueryBuilder queryBuilder = PriorityQuery.builder();
                queryBuilder.setBackendName(priorityQuery.backendName);
                // Priority.values() never contains null, so this check cannot fire for values from
                // that loop.
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                queryBuilder.priority = priority;
                queryBuilder.extras = priorityQuery.extras;
                records.addAll(eventStore.loadEvents(database, queryBuilder.build(), remaining));
            }
        }
        HashMap metadataById = new HashMap();
        // Builds the id clause inline, placing a comma only between ids. Example: ids 5 and 9 give
        // "event_id IN (5,9)". The ids are numeric, so no selection arguments are passed.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < records.size(); i++) {
            sb.append(((EventRecord) records.get(i)).id);
            if (i < records.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Groups metadata rows into a set per event id. Each event id gets its own set the
            // first time a row for it appears.
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) metadataById.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    metadataById.put(Long.valueOf(eventId), set);
                }
                set.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closes the cursor in finally so it is released even if reading a row throws.
            query.close();
        }
        // ListIterator.set swaps elements without changing the list's size or order. Events with
        // no metadata rows are left exactly as loaded.
        ListIterator listIterator = records.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            if (metadataById.containsKey(Long.valueOf(eventRecord.id))) {
                // Rebuilds the event from its builder with every (name, value) pair added. The
                // replacement keeps the original id and context, so callers can still match
                // records by id.
                ComponentContainer eventBuilder = eventRecord.event.toBuilder();
                long eventId = eventRecord.id;
                for (EventMetadata eventMetadata : (Set<EventMetadata>) metadataById.get(Long.valueOf(eventId))) {
                    eventBuilder.addMetadata(eventMetadata.name, eventMetadata.value);
                }
                EventEntry eventEntry = eventBuilder.build();
                listIterator.set(new EventRecord(eventId, eventRecord.context, eventEntry));
            }
        }
        // Returns records of the requested priority first, then the top-up records in priority
        // order.
        return records;
    }

    /**
     * Handles one batch of player events. Primary is the MetricsCollector that holds an event time
     * per event id, secondary is the player, and obj is the session state that receives the
     * reports. The steps run in a fixed order: session bookkeeping, timeline and DRM type,
     * underruns, the pending error, track availability, pending formats, network type, playback
     * state, and finally releasing all sessions when flag 1028 is set. The state step depends on
     * the seeking and playerErrored flags updated just before it.
     */
    @Override
    public final void onEvents(Object obj, EventFlags eventFlags) {
        MetricsCollector metricsCollector = (MetricsCollector) this.primary;
        PlayerBase playerBase = (PlayerBase) this.secondary;
        MetricsSessionState metricsSessionState = (MetricsSessionState) obj;
        // Copies only the event times for flagged ids. getClass() on each entry throws
        // NullPointerException if the collector has no time for a flagged id, so every flag in the
        // batch needs a recorded event time.
        SparseArray collectorEventTimes = metricsCollector.eventTimes;
        SparseArray eventTimes = new SparseArray<>(eventFlags.flags.size());
        for (int i = 0; i < eventFlags.flags.size(); i++) {
            int eventId = eventFlags.keyAt(i);
            MetricsEntry eventTime = (MetricsEntry) collectorEventTimes.get(eventId);
            eventTime.getClass();
            eventTimes.append(eventId, eventTime);
        }
        metricsSessionState.getClass();
        // An empty batch reports nothing, not even network or playback-state changes.
        if (eventFlags.flags.size() == 0) {
            return;
        }
        // Update the sessions for every reported event.
        for (int index = 0; index < eventFlags.flags.size(); index++) {
            int eventId = eventFlags.keyAt(index);
            MetricsEntry eventTime = (MetricsEntry) eventTimes.get(eventId);
            eventTime.getClass();
            // Event 0 brings a new timeline. Each session is kept only if updateTimeline accepts
            // the change and the session is not finished at this event time. The rest are removed,
            // and started ones are reported finished; finishSession runs only for the current
            // session. Unstarted sessions are dropped without any callback.
            if (eventId == 0) {
                MetricsRegistry registry = metricsSessionState.registry;
                // Every read and write of the registry's sessions and current session id in this
                // method happens while holding the registry's lock.
                synchronized (registry) {
                    registry.listener.getClass();
                    // Keeps the old timeline because updateTimeline needs both the previous and
                    // the new timeline to remap a session.
                    Timeline oldTimeline = registry.timeline;
                    registry.timeline = eventTime.timeline;
                    Iterator iterator = registry.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        MetricsSession session = (MetricsSession) iterator.next();
                        if (session.updateTimeline(oldTimeline, registry.timeline) && !session.isFinishedAt(eventTime)) {
                            continue;
                        }
                        iterator.remove();
                        if (session.started) {
                            if (session.id.equals(registry.currentSessionId)) {
                                registry.finishSession(session);
                            }
                            registry.listener.onSessionFinished(eventTime, session.id);
                        }
                    }
                    registry.updateCurrentSession(eventTime);
                }
            } else if (eventId == 11) {
                MetricsRegistry registry = metricsSessionState.registry;
                synchronized (registry) {
                    registry.listener.getClass();
                    Iterator iterator = registry.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        MetricsSession session = (MetricsSession) iterator.next();
                        if (session.isFinishedAt(eventTime)) {
                            iterator.remove();
                            if (session.started) {
                                if (session.id.equals(registry.currentSessionId)) {
                                    registry.finishSession(session);
                                }
                                registry.listener.onSessionFinished(eventTime, session.id);
                            }
                        }
                    }
                    registry.updateCurrentSession(eventTime);
                }
            } else {
                // Every other event only refreshes sessions for its event time.
                metricsSessionState.registry.updateSessions(eventTime);
            }
        }
        // One clock reading serves all reports in this batch, so events from the same batch carry
        // the same time offset.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The timeline is only pushed to the state while a metrics builder exists. Without one
        // there is no builder to update.
        if (eventFlags.flags.get(0)) {
            MetricsEntry eventTime = (MetricsEntry) eventTimes.get(0);
            eventTime.getClass();
            if (metricsSessionState.metricsBuilder != null) {
                metricsSessionState.updateTimeline(eventTime.timeline, eventTime.drmSession);
            }
        }
        // On a tracks change with an active builder, the DRM type is taken from the first selected
        // format that carries DRM init data, searching groups and formats in order.
        if (eventFlags.flags.get(2) && metricsSessionState.metricsBuilder != null) {
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) playerBase;
            // Each read of playbackInfo below is preceded by verifyApplicationThread, which checks
            // that the call runs on the player's application thread.
            exoPlayer.verifyApplicationThread();
            ImmutableListIterator groupIterator = exoPlayer.playbackInfo.trackSelectorResult.tracks.groups.listIterator(0);
            DrmInitData drmInitData;
            // Find the DRM data of the first selected format that has any.
            search:
            while (true) {
                if (!groupIterator.hasNext()) {
                    drmInitData = null;
                    break;
                }
                MappedTrackInfo mappedTrackInfo = (MappedTrackInfo) groupIterator.next();
                for (int i = 0; i < mappedTrackInfo.length; i++) {
                    if (mappedTrackInfo.selected[i]) {
                        drmInitData = mappedTrackInfo.group.formats[i].drmInitData;
                        if (drmInitData != null) {
                            break search;
                        }
                    }
                }
            }
            // Scans scheme data in order. The first Widevine, PlayReady or ClearKey UUID decides
            // the type and unrecognised UUIDs are skipped. Example: schemes [unknown, PlayReady]
            // skip index 0 and set PLAY_READY at index 1. If no scheme is recognised, the loop
            // ends with DRM_TYPE_OTHER.
            if (drmInitData != null) {
                PlaybackMetrics.Builder builder = metricsSessionState.metricsBuilder;
                int i = 0;
                while (true) {
                    int drmType;
                    if (i < drmInitData.schemeDataCount) {
                        UUID uuid = drmInitData.schemeDatas[i].uuid;
                        if (uuid.equals(DrmConstants.WIDEVINE_UUID)) {
                            drmType = PlaybackMetrics.DRM_TYPE_WIDEVINE_L1;
                        } else if (uuid.equals(DrmConstants.PLAYREADY_UUID)) {
                            drmType = PlaybackMetrics.DRM_TYPE_PLAY_READY;
                        } else {
                            if (!uuid.equals(DrmConstants.CLEARKEY_UUID)) {
                                i++;
                                continue;
                            }
                            drmType = PlaybackMetrics.DRM_TYPE_CLEARKEY;
                        }
                    } else {
                        drmType = PlaybackMetrics.DRM_TYPE_OTHER;
                    }
                    MetricsHelper.setDrmType(builder, drmType);
                    break;
                }
            }
        }
        // Each batch carrying flag 1011 adds one to the underrun count, however many underruns
        // that event stood for.
        if (eventFlags.flags.get(1011)) {
            metricsSessionState.audioUnderruns++;
        }
        // A pending error is reported once and then cleared at the end of this block, so a later
        // batch does not report it again.
        PlaybackException playbackException = metricsSessionState.pendingError;
        if (playbackException != null) {
            // Map the pending error to a metrics error code and sub-code.
            boolean isManifestError = metricsSessionState.ioErrorType == 4;
            int errorCode = playbackException.errorCode;
            F_2 errorInfo;
            // Error code 1001 is reported as a remote-player error without looking at the cause.
            if (errorCode == 1001) {
                errorInfo = new F_2(PlaybackErrorEvent.ERROR_PLAYER_REMOTE, 0, 5);
            } else {
                int formatSupport;
                boolean isRendererError;
                // Only renderer exceptions carry a type and a format-support level. Other errors
                // get 0 and false, so the format-support branches below apply only to renderer
                // errors of type 1.
                if (playbackException instanceof RendererPlaybackException) {
                    RendererPlaybackException rendererException = (RendererPlaybackException) playbackException;
                    isRendererError = rendererException.type == 1;
                    formatSupport = rendererException.formatSupport;
                } else {
                    formatSupport = 0;
                    isRendererError = false;
                }
                Throwable cause = playbackException.getCause();
                // The error must have a cause: getClass() throws NullPointerException when
                // getCause() returns null.
                cause.getClass();
                if (cause instanceof IOException) {
                    // A bad HTTP status keeps the server's response code alongside the error type.
                    if (cause instanceof InvalidResponseCodeException) {
                        InvalidResponseCodeException invalidResponseCodeException = (InvalidResponseCodeException) cause;
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS, invalidResponseCodeException.responseCode, 5);
                    } else if (!(cause instanceof HttpDataSourceException) && !(cause instanceof LoaderException)) {
                        // Kept for the network branch, which also checks the exception's own type
                        // field.
                        boolean isHttpStatus = cause instanceof HttpStatusException;
                        if (!isHttpStatus && !(cause instanceof NetworkException)) {
                            // Error code 1002 maps to behind-live-window, but only after the HTTP
                            // and network exception types have been ruled out.
                            if (errorCode == 1002) {
                                errorInfo = new F_2(PlaybackErrorEvent.ERROR_PLAYER_BEHIND_LIVE_WINDOW, 0, 5);
                            } else if (cause instanceof DrmSessionException) {
                                // The DRM failure is classified by the exception nested inside the
                                // DrmSessionException, which must be non-null.
                                Throwable drmCause = cause.getCause();
                                drmCause.getClass();
                                int sdkInt = Util.sdkInt;
                                // On API 21 and above, a MediaDrm state exception's diagnostic
                                // info becomes a numeric code. That code is mapped to 6002–6005
                                // for specific DRM types, with anything else counted as a system
                                // error, and the code itself is kept with the result.
                                if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                    int diagnosticCode = Util.getDiagnosticErrorCode(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                    int drmErrorType;
                                    switch (Util.getErrorCodeForMediaDrmErrorCode(diagnosticCode)) {
                                        case 6002:
                                            drmErrorType = PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
                                            break;
                                        case 6003:
                                            drmErrorType = PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
                                            break;
                                        case 6004:
                                            drmErrorType = PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
                                            break;
                                        case 6005:
                                            drmErrorType = PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
                                            break;
                                        default:
                                            drmErrorType = PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
                                            break;
                                    }
                                    errorInfo = new F_2(drmErrorType, diagnosticCode, 5);
                                } else if (sdkInt >= Build.VERSION_CODES.M && drmCause instanceof MediaDrmResetException) {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR, 0, 5);
                                } else if (drmCause instanceof NotProvisionedException) {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED, 0, 5);
                                } else if (drmCause instanceof DeniedByServerException) {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_DEVICE_REVOKED, 0, 5);
                                } else if (drmCause instanceof UnsupportedDrmException) {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED, 0, 5);
                                } else if (drmCause instanceof KeysExpiredException) {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR, 0, 5);
                                } else {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_OTHER, 0, 5);
                                }
                            } else if (cause instanceof FileDataException && cause.getCause() instanceof FileNotFoundException) {
                                Throwable notFoundCause = cause.getCause();
                                notFoundCause.getClass();
                                Throwable osCause = notFoundCause.getCause();
                                if (Util.sdkInt >= Build.VERSION_CODES.LOLLIPOP && osCause instanceof ErrnoException && ((ErrnoException) osCause).errno == OsConstants.EACCES) {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_NO_PERMISSION, 0, 5);
                                } else {
                                    errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_FILE_NOT_FOUND, 0, 5);
                                }
                            } else {
                                // Any other IO cause that is neither HTTP, network, DRM nor file
                                // related reports a generic IO error.
                                errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_OTHER, 0, 5);
                            }
                        } else if (ConnectivityHelper.getInstance(metricsSessionState.context).getNetworkType() == 1) {
                            errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_NETWORK_UNAVAILABLE, 0, 5);
                        } else {
                            // The nested cause decides: unknown host gives DNS failure and socket
                            // timeout gives connection timeout. An HttpStatusException of type 1
                            // gives connection failed, and anything else gives connection closed.
                            Throwable networkCause = cause.getCause();
                            if (networkCause instanceof UnknownHostException) {
                                errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_DNS_FAILED, 0, 5);
                            } else if (networkCause instanceof SocketTimeoutException) {
                                errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_CONNECTION_TIMEOUT, 0, 5);
                            } else if (isHttpStatus && ((HttpStatusException) cause).type == 1) {
                                errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_NETWORK_CONNECTION_FAILED, 0, 5);
                            } else {
                                errorInfo = new F_2(PlaybackErrorEvent.ERROR_IO_CONNECTION_CLOSED, 0, 5);
                            }
                        }
                    } else {
                        // HTTP data-source and loader exceptions are both reported as parsing
                        // errors, and ioErrorType chooses between manifest and container.
                        errorInfo = new F_2(isManifestError ? PlaybackErrorEvent.ERROR_PARSING_MANIFEST_MALFORMED : PlaybackErrorEvent.ERROR_PARSING_CONTAINER_MALFORMED, 0, 5);
                    }
                } else {
                    // Default for the crypto branch below: a mapped value of 6002 leaves it at
                    // provisioning-failed.
                    int cryptoErrorType = PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
                    // Renderer format support decides first. Levels 0 and 1 give unsupported, 3
                    // gives exceeds-capabilities and 2 gives DRM-scheme-unsupported. Only after
                    // those do specific exception types decide, and the first match wins.
                    if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_DECODING_FORMAT_UNSUPPORTED, 0, 5);
                    } else if (isRendererError && formatSupport == 3) {
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES, 0, 5);
                    } else if (isRendererError && formatSupport == 2) {
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED, 0, 5);
                    } else if (cause instanceof AudioSinkException) {
                        int diagnosticCode = Util.getDiagnosticErrorCode(((AudioSinkException) cause).diagnosticInfo);
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_DECODER_INIT_FAILED, diagnosticCode, 5);
                    } else if (cause instanceof AudioCodecException) {
                        AudioCodecException audioCodecException = (AudioCodecException) cause;
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_DECODING_FAILED, audioCodecException.errorCode, 5);
                    } else if (cause instanceof OutOfMemoryError) {
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_DECODING_FAILED, 0, 5);
                    } else if (cause instanceof VideoDecoderException) {
                        VideoDecoderException videoDecoderException = (VideoDecoderException) cause;
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_AUDIO_TRACK_INIT_FAILED, videoDecoderException.errorCode, 5);
                    } else if (cause instanceof AudioDecoderException) {
                        AudioDecoderException audioDecoderException = (AudioDecoderException) cause;
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_AUDIO_TRACK_WRITE_FAILED, audioDecoderException.errorCode, 5);
                    } else if (cause instanceof MediaCodec.CryptoException) {
                        // The crypto error code is mapped through the same 6002–6005 table as the
                        // MediaDrm path and is kept with the result.
                        int cryptoCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                        switch (Util.getErrorCodeForMediaDrmErrorCode(cryptoCode)) {
                            case 6002:
                                break;
                            case 6003:
                                cryptoErrorType = PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
                                break;
                            case 6004:
                                cryptoErrorType = PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
                                break;
                            case 6005:
                                cryptoErrorType = PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
                                break;
                            default:
                                cryptoErrorType = PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
                                break;
                        }
                        errorInfo = new F_2(cryptoErrorType, cryptoCode, 5);
                    } else {
                        errorInfo = new F_2(PlaybackErrorEvent.ERROR_PLAYER_OTHER, 0, 5);
                    }
                }
            }
            // The timestamp is measured from session start. Example: startTimeMs 10000 and
            // elapsedRealtime 12500 give 2500 ms.
            metricsSessionState.session.reportPlaybackErrorEvent(MetricsEvents.newErrorEventBuilder().setTimeSinceCreatedMillis(elapsedRealtime - metricsSessionState.startTimeMs).setErrorCode(errorInfo.b).setSubErrorCode(errorInfo.c).setException(playbackException).build());
            metricsSessionState.metricsChanged = true;
            metricsSessionState.pendingError = null;
        }
        // When at least one of video (2), audio (1) or text (3) is selected, each type that is no
        // longer selected has its current format cleared and a null format change reported. If
        // none is selected, nothing is cleared.
        if (eventFlags.flags.get(2)) {
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) playerBase;
            exoPlayer.verifyApplicationThread();
            TrackTypeAvailability tracks = exoPlayer.playbackInfo.trackSelectorResult.tracks;
            boolean hasVideo = tracks.isTypeSelected(2);
            boolean hasAudio = tracks.isTypeSelected(1);
            boolean hasText = tracks.isTypeSelected(3);
            if (hasVideo || hasAudio || hasText) {
                // Reports only when a format was set, so a track that disappears yields one event
                // and later batches stay silent.
                if (!hasVideo && !Util.areEqual(metricsSessionState.currentVideoFormat, null)) {
                    int reason = metricsSessionState.currentVideoFormat == null ? 1 : 0;
                    metricsSessionState.currentVideoFormat = null;
                    metricsSessionState.reportFormatChange(TrackChangeEvent.TRACK_TYPE_VIDEO, elapsedRealtime, null, reason);
                }
                if (!hasAudio && !Util.areEqual(metricsSessionState.currentAudioFormat, null)) {
                    int reason = metricsSessionState.currentAudioFormat == null ? 1 : 0;
                    metricsSessionState.currentAudioFormat = null;
                    metricsSessionState.reportFormatChange(TrackChangeEvent.TRACK_TYPE_AUDIO, elapsedRealtime, null, reason);
                }
                if (!hasText && !Util.areEqual(metricsSessionState.currentTextFormat, null)) {
                    int reason = metricsSessionState.currentTextFormat == null ? 1 : 0;
                    metricsSessionState.currentTextFormat = null;
                    metricsSessionState.reportFormatChange(TrackChangeEvent.TRACK_TYPE_TEXT, elapsedRealtime, null, reason);
                }
            }
        }
        // A pending video update is applied only once its format height is known (-1 means
        // unknown). Until then it stays pending for a later batch.
        if (metricsSessionState.canReport(metricsSessionState.pendingVideoFormat)) {
            PendingUpdate pendingUpdate = metricsSessionState.pendingVideoFormat;
            Format format = pendingUpdate.format;
            if (format.height != -1) {
                int reason = pendingUpdate.reason;
                if (!Util.areEqual(metricsSessionState.currentVideoFormat, format)) {
                    // When there is no previous format and the reason is 0, the change is reported
                    // with reason 1. Example: the first video format with reason 0 is reported
                    // with reason 1.
                    int changeReason = metricsSessionState.currentVideoFormat == null && reason == 0 ? 1 : reason;
                    metricsSessionState.currentVideoFormat = format;
                    metricsSessionState.reportFormatChange(TrackChangeEvent.TRACK_TYPE_VIDEO, elapsedRealtime, format, changeReason);
                }
                // Cleared even when the format equals the current one, so a repeated format is
                // dropped without a report.
                metricsSessionState.pendingVideoFormat = null;
            }
        }
        // Audio follows the same rules as video but needs no known height.
        if (metricsSessionState.canReport(metricsSessionState.pendingAudioFormat)) {
            PendingUpdate pendingUpdate2 = metricsSessionState.pendingAudioFormat;
            Format format2 = pendingUpdate2.format;
            int reason = pendingUpdate2.reason;
            if (!Util.areEqual(metricsSessionState.currentAudioFormat, format2)) {
                int changeReason = metricsSessionState.currentAudioFormat == null && reason == 0 ? 1 : reason;
                metricsSessionState.currentAudioFormat = format2;
                metricsSessionState.reportFormatChange(TrackChangeEvent.TRACK_TYPE_AUDIO, elapsedRealtime, format2, changeReason);
            }
            metricsSessionState.pendingAudioFormat = null;
        }
        // Text follows the same rules as audio.
        if (metricsSessionState.canReport(metricsSessionState.pendingTextFormat)) {
            PendingUpdate pendingUpdate3 = metricsSessionState.pendingTextFormat;
            Format format3 = pendingUpdate3.format;
            int reason = pendingUpdate3.reason;
            if (!Util.areEqual(metricsSessionState.currentTextFormat, format3)) {
                int changeReason = metricsSessionState.currentTextFormat == null && reason == 0 ? 1 : reason;
                metricsSessionState.currentTextFormat = format3;
                metricsSessionState.reportFormatChange(TrackChangeEvent.TRACK_TYPE_TEXT, elapsedRealtime, format3, changeReason);
            }
            metricsSessionState.pendingTextFormat = null;
        }
        int networkType;
        // Maps the connectivity type to a platform network type. Values 6, 8 and any other
        // unlisted value report as OTHER.
        switch (ConnectivityHelper.getInstance(metricsSessionState.context).getNetworkType()) {
            case 0:
                networkType = NetworkEvent.NETWORK_TYPE_UNKNOWN;
                break;
            case 1:
                networkType = NetworkEvent.NETWORK_TYPE_OFFLINE;
                break;
            case 2:
                networkType = NetworkEvent.NETWORK_TYPE_WIFI;
                break;
            case 3:
                networkType = NetworkEvent.NETWORK_TYPE_2G;
                break;
            case 4:
                networkType = NetworkEvent.NETWORK_TYPE_3G;
                break;
            case 5:
                networkType = NetworkEvent.NETWORK_TYPE_4G;
                break;
            case 7:
                networkType = NetworkEvent.NETWORK_TYPE_ETHERNET;
                break;
            case 9:
                networkType = NetworkEvent.NETWORK_TYPE_5G_SA;
                break;
            case 10:
                networkType = NetworkEvent.NETWORK_TYPE_5G_NSA;
                break;
            default:
                networkType = NetworkEvent.NETWORK_TYPE_OTHER;
                break;
        }
        // Reported only on change, so repeated batches on the same network produce no events.
        if (networkType != metricsSessionState.networkType) {
            metricsSessionState.networkType = networkType;
            metricsSessionState.session.reportNetworkEvent(MetricsEvents.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - metricsSessionState.startTimeMs).build());
        }
        ExoPlayerImpl exoPlayer = (ExoPlayerImpl) playerBase;
        exoPlayer.verifyApplicationThread();
        // The seeking flag is cleared once the player leaves state 2.
        if (exoPlayer.playbackInfo.playbackState != 2) {
            metricsSessionState.seeking = false;
        }
        exoPlayer.verifyApplicationThread();
        // playerErrored is cleared whenever the player has no error, and set only when flag 10
        // arrives while an error is present.
        if (exoPlayer.playbackInfo.playbackError == null) {
            metricsSessionState.playerErrored = false;
        } else if (eventFlags.flags.get(10)) {
            metricsSessionState.playerErrored = true;
        }
        exoPlayer.verifyApplicationThread();
        // Derive the reported playback state from the player state.
        int playerState = exoPlayer.playbackInfo.playbackState;
        // Precedence: seeking, then failed, then ended (4), buffering (2), ready (3), and
        // otherwise idle or unknown. JOINING_FOREGROUND remains for buffering while the previous
        // state was not-started, joining or stopped. Example: the first buffering after
        // NOT_STARTED stays joining, while buffering after PLAYING with playWhenReady and no
        // suppression reports BUFFERING.
        int state = PlaybackStateEvent.STATE_JOINING_FOREGROUND;
        if (metricsSessionState.seeking) {
            state = PlaybackStateEvent.STATE_SEEKING;
        } else if (metricsSessionState.playerErrored) {
            state = PlaybackStateEvent.STATE_FAILED;
        } else if (playerState == 4) {
            state = PlaybackStateEvent.STATE_ENDED;
        } else if (playerState == 2) {
            int previousState = metricsSessionState.playbackState;
            if (previousState != PlaybackStateEvent.STATE_NOT_STARTED && previousState != PlaybackStateEvent.STATE_JOINING_FOREGROUND && previousState != PlaybackStateEvent.STATE_STOPPED) {
                if (!exoPlayer.getPlayWhenReady()) {
                    state = PlaybackStateEvent.STATE_PAUSED_BUFFERING;
                } else {
                    exoPlayer.verifyApplicationThread();
                    if (exoPlayer.playbackInfo.suppressionReason == 0) {
                        state = PlaybackStateEvent.STATE_BUFFERING;
                    } else {
                        state = PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
                    }
                }
            }
        } else if (playerState != 3) {
            // Idle (1) reports STOPPED unless playback never started. Any other unexpected state
            // keeps the previous value.
            if (playerState == 1 && metricsSessionState.playbackState != PlaybackStateEvent.STATE_NOT_STARTED) {
                state = PlaybackStateEvent.STATE_STOPPED;
            } else {
                state = metricsSessionState.playbackState;
            }
        } else if (!exoPlayer.getPlayWhenReady()) {
            state = PlaybackStateEvent.STATE_PAUSED;
        } else {
            exoPlayer.verifyApplicationThread();
            if (exoPlayer.playbackInfo.suppressionReason != 0) {
                state = PlaybackStateEvent.STATE_SUPPRESSED;
            } else {
                state = PlaybackStateEvent.STATE_PLAYING;
            }
        }
        // A state event is sent only when the derived state differs from the last one, which also
        // marks the metrics as changed.
        if (metricsSessionState.playbackState != state) {
            metricsSessionState.playbackState = state;
            metricsSessionState.metricsChanged = true;
            metricsSessionState.session.reportPlaybackStateEvent(MetricsEvents.newStateEventBuilder().setState(metricsSessionState.playbackState).setTimeSinceCreatedMillis(elapsedRealtime - metricsSessionState.startTimeMs).build());
        }
        // Flag 1028 releases every session: the current one is finished, all are removed, and
        // started ones are reported finished if a listener is set.
        if (eventFlags.flags.get(1028)) {
            MetricsRegistry registry = metricsSessionState.registry;
            MetricsEntry eventTime = (MetricsEntry) eventTimes.get(1028);
            eventTime.getClass();
            synchronized (registry) {
                String currentSessionId = registry.currentSessionId;
                if (currentSessionId != null) {
                    MetricsSession currentSession = registry.sessions.get(currentSessionId);
                    currentSession.getClass();
                    registry.finishSession(currentSession);
                }
                Iterator iterator = registry.sessions.values().iterator();
                while (iterator.hasNext()) {
                    MetricsSession session = (MetricsSession) iterator.next();
                    iterator.remove();
                    if (session.started) {
                        MetricsSessionState listener = registry.listener;
                        if (listener != null) {
                            listener.onSessionFinished(eventTime, session.id);
                        }
                    }
                }
            }
        }
    }

    /**
     * Case 20 deletes the events whose ids are given. Every other caseIndex records dropped-event
     * counts per key in the health store. Both paths return null.
     */
    @Override
    public final Object execute() {
        switch (this.caseIndex) {
            case 20:
                EventStore eventStore = ((CompositeStore) this.primary).eventStore;
                eventStore.getClass();
                Iterable iterable = (Iterable) this.secondary;
                // An empty id collection skips the statement entirely, so no DELETE is compiled
                // for an empty list.
                if (iterable.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                    eventStore.getDatabase().compileStatement(statement).execute();
                }
                return null;
            default:
                CompositeStore compositeStore = (CompositeStore) this.primary;
                compositeStore.getClass();
                // Each entry maps a key string to an Integer count, widened to long. Every count
                // is recorded with the same payload-error reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.secondary).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    PayloadError payloadError = PayloadError.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    compositeStore.healthStore.recordDroppedEvents(count, payloadError, key);
                }
                return null;
        }
    }

    /**
     * Both branches delegate to static helpers on DefaultTrackSelector, but the slot roles swap.
     * Case 14 reads Parameters from primary and an int array from secondary, while the default
     * reads Parameters from secondary and a String from primary.
     */
    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (this.caseIndex) {
            case 14:
                return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.primary, (int[]) this.secondary, rendererIndex, trackGroup, formatSupport);
            default:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.secondary, (String) this.primary, rendererIndex, trackGroup, formatSupport);
        }
    }

    /**
     * Case 2 builds one video candidate per format, marking whether each fits a pixel cap derived
     * from the viewport. Every other caseIndex builds one audio candidate per format using the
     * language from primary.
     */
    @Override
    public final TrackSelectionList createTrackSelections(int rendererIndex, TrackGroupArray trackGroupArray, int[] formatSupport) {
        switch (this.caseIndex) {
            case 2:
                // The secondary array is indexed by renderer, so it must have an entry for every
                // rendererIndex passed in.
                int mixedMimeTypeSupport = ((int[]) this.secondary)[rendererIndex];
                VideoSelectionParameters videoSelectionParameters = (VideoSelectionParameters) this.primary;
                int viewportWidth = videoSelectionParameters.viewportWidth;
                int viewportHeight;
                int maxPixels;
                // Find the smallest format that still fills the viewport.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = videoSelectionParameters.viewportHeight) != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int i = 0; i < trackGroupArray.length; i++) {
                        Format format = trackGroupArray.formats[i];
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int maxHeight;
                                int maxWidth;
                                // When the viewport may rotate and the format's orientation
                                // differs from it, the viewport dimensions are swapped. Example: a
                                // 1080x1920 viewport with a 1920x1080 format gives maxWidth 1920
                                // and maxHeight 1080.
                                if (videoSelectionParameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Fits the format's aspect ratio inside the viewport by
                                // cross-multiplying. Example: 1280x720 in 1920x1080 gives 1382400
                                // on both sides, so the fitted size is 1920 by ceil(1382400/1280)
                                // = 1080.
                                int scaledWidth = width * maxHeight;
                                int scaledHeight = height * maxWidth;
                                Point point;
                                if (scaledWidth >= scaledHeight) {
                                    int fittedHeight = Util.ceilDivide(scaledHeight, width);
                                    point = new Point(maxWidth, fittedHeight);
                                } else {
                                    int fittedWidth = Util.ceilDivide(scaledWidth, height);
                                    point = new Point(fittedWidth, maxHeight);
                                }
                                int formatWidth = format.width;
                                int pixels = formatWidth * height;
                                // A format qualifies when each side is at least 98% of the fitted
                                // size, truncated: 1881 by 1058 for a 1920x1080 fit. The smallest
                                // qualifying pixel count becomes the cap, so 1920x1080 sets it to
                                // 2073600.
                                if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                } else {
                    // Without a full viewport there is no cap, and every format counts as within
                    // size.
                    maxPixels = Integer.MAX_VALUE;
                }
                ImmutableListBuilder videoBuilder = ImmutableList.builder();
                for (int i = 0; i < trackGroupArray.length; i++) {
                    int pixelCount = trackGroupArray.formats[i].getPixelCount();
                    // With a cap, formats of unknown size (-1) count as outside it. Example: under
                    // a cap of 2073600, a 3840x2160 format (8294400 pixels) is marked outside.
                    boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    int support = formatSupport[i];
                    videoBuilder.add(new VideoTrackCandidate(rendererIndex, trackGroupArray, i, videoSelectionParameters, support, mixedMimeTypeSupport, withinMaxSize));
                }
                return videoBuilder.build();
            default:
                // Builds one audio candidate per format with the same parameters and language for
                // all, keeping format order.
                ImmutableListBuilder audioBuilder = ImmutableList.builder();
                for (int i = 0; i < trackGroupArray.length; i++) {
                    int support = formatSupport[i];
                    VideoSelectionParameters selectionParameters = (VideoSelectionParameters) this.secondary;
                    String language = (String) this.primary;
                    audioBuilder.add(new AudioTrackCandidate(rendererIndex, trackGroupArray, i, selectionParameters, support, language));
                }
                return audioBuilder.build();
        }
    }

    /**
     * Removes the key while holding the secondary object's lock, then returns the entry it was
     * given unchanged.
     */
    @Override
    public final Object removeEntry(Entry entry) {
        j_2 deduplicator = (j_2) this.secondary;
        String key = (String) this.primary;
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
            return entry;
        }
    }

    /**
     * Passes the collector and player from the slots, together with the listener and flags, to a
     * static helper on DefaultAnalyticsCollector.
     */
    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.T((DefaultAnalyticsCollector) this.primary, (Player) this.secondary, listener, flagSet);
    }

    /**
     * The entry argument is ignored. The intent stored in secondary is handed to the object in
     * primary.
     */
    @Override
    public final void sendIntent(Entry entry) {
        ((g_2) this.primary).a((Intent) this.secondary);
    }

    /**
     * Differs from the first constructor only in argument order and the String type of primary.
     */
    public PlayerEventDispatcher(Object secondary, String primary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Cases 4, 5 and 7 to 13 each pass the event time from primary, one payload from secondary and
     * the listener to a static helper on DefaultAnalyticsCollector. Any other caseIndex records a
     * pending format change on the session state for onEvents to report.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.caseIndex) {
            case 4:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime)this.primary, (AudioAttributes)this.secondary, (AnalyticsListener)obj);
                return;
            case 5:
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime)this.primary, (PlaybackParameters)this.secondary, (AnalyticsListener)obj);
                return;
            case 7:
                DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime)this.primary, (TracksInfo)this.secondary, (AnalyticsListener)obj);
                return;
            case 8:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime)this.primary, (Player.Commands)this.secondary, (AnalyticsListener)obj);
                return;
            case 9:
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime)this.primary, (TrackSelectionParameters)this.secondary, (AnalyticsListener)obj);
                return;
            case 10:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime)this.primary, (List)this.secondary, (AnalyticsListener)obj);
                return;
            case 11:
                DefaultAnalyticsCollector.G((AnalyticsListener.EventTime)this.primary, (DeviceInfo)this.secondary, (AnalyticsListener)obj);
                return;
            case 12:
                DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime)this.primary, (Metadata)this.secondary, (AnalyticsListener)obj);
                return;
            case 13:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime)this.primary, (VideoSize)this.secondary, (AnalyticsListener)obj);
                return;
            default:
                MetricsSessionState metricsSessionState = (MetricsSessionState) obj;
                metricsSessionState.getClass();
                MetricsEntry metricsEntry = (MetricsEntry) this.primary;
                DrmSession drmSession = metricsEntry.drmSession;
                // Without a DRM session on the event time nothing is recorded.
                if (drmSession != null) {
                    MediaPeriodEvent mediaPeriodEvent = (MediaPeriodEvent) this.secondary;
                    Format format = mediaPeriodEvent.trackFormat;
                    format.getClass();
                    drmSession.getClass();
                    Timeline timeline = metricsEntry.timeline;
                    // The session id is resolved now from the event's timeline, so the pending
                    // update stays tied to the session it belonged to when it was recorded.
                    String sessionId = metricsSessionState.registry.getSessionId(timeline, drmSession);
                    int selectionReason = mediaPeriodEvent.selectionReason;
                    PendingUpdate pendingUpdate = new PendingUpdate(format, selectionReason, sessionId);
                    // Track types 0 and 2 both store a pending video update, 1 stores audio and 3
                    // stores text, and any other type is ignored. A newer update of the same type
                    // overwrites one that onEvents has not yet reported.
                    int trackType = mediaPeriodEvent.trackType;
                    if (trackType != 0) {
                        if (trackType == 1) {
                            metricsSessionState.pendingAudioFormat = pendingUpdate;
                            return;
                        }
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            metricsSessionState.pendingTextFormat = pendingUpdate;
                            return;
                        }
                    }
                    metricsSessionState.pendingVideoFormat = pendingUpdate;
                }
                return;
        }
    }
}
