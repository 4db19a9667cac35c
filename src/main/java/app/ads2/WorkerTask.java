/*
 * Runs one of several unrelated small jobs, chosen by kind in run(), each reading payload and
 * target through casts fixed by that kind. Kind 8 acts as a sequential executor worker that claims
 * an OrderedExecutor, drains its queue and resets its state if an Error escapes. Other kinds
 * attach an ad view, start postponed transitions, load ad preferences into memory, swap GPU
 * filters, schedule or track work, restore saved state, fail a suspended call, persist signals and
 * tag click URLs. A kind paired with the wrong payload or target types fails with
 * ClassCastException when run.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.Sd_2;
import com.google.android.gms.internal.ads.Td_2;
import com.google.android.gms.internal.ads.W7;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.aB;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.qu;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.x8_2;
import com.google.android.gms.internal.ads.yd_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import calls.SuspendedCall;
import concurrent.OrderedExecutor;
import concurrent.WorkerState;
import constraints.ConstraintListening;
import continuations.ContinuationSupport;
import core.AdRuntime;
import coroutine.context.Continuation;
import failures.Failures;
import picker.gl.Compositor;
import groups.BlendFilterGroup;
import groups.FilterGroup;
import ids.IdGenerator;
import imaging.FilterRenderer;
import imaging.FilterView;
import logging.AdLogger;
import overlay.OverlayController;
import results.ResultBox;
import results.ResultBoxFactory;
import savedstate.StateHost;
import scheduling.WorkScheduler;
import screens.TransitionFragment;
import shared.AdPreferenceStore;
import shared.ErrorLog;
import shared.StringHelper;
import signals.ClickTagger;
import signals.SignalCache;
import signals.SignalCacheRequest;
import signals.SignalCollector;
import signals.SignalData;
import signals.SignalStore;
import app.sync.Lifecycle;
import tasks.TaskDispatcher;
import tasks.TaskJob;
import tracking.WorkTracker;
import worklog.WorkLogger;
import wrapping.ObjectUnwrapper;
import wrapping.WrappedObject;

public final class WorkerTask implements Runnable
{
	/**
	 * Selects the branch in run(); any value other than 0 to 13 falls through to the click-tagging
	 * default branch.
	 */
	public final int kind;
	
	/**
	 * Mutable because drainQueue reuses it to hold the runnable currently executing, which lets
	 * toString report it.
	 */
	public Object payload;
	
	public final Object target;
	
	public WorkerTask(int kind, Object payload, Object target)
	{
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}
	
	/**
	 * drainQueue already catches RuntimeException per task, so only an Error reaches here. Setting
	 * the state back to IDLE under the queue lock before rethrowing keeps the executor from
	 * staying RUNNING, which would make every later drainQueue call return at once and leave
	 * queued tasks unrun.
	 */
	private final void resetWorkerOnError()
	{
		try {
			drainQueue();
		} catch (Error error) {
			synchronized (((OrderedExecutor) target).queue) {
				((OrderedExecutor) target).state = WorkerState.IDLE;
			}
			throw error;
		}
	}
	
	/**
	 * Payload is the item id. Missing items and items without constraints are ignored; otherwise
	 * the item and a constraint-listening job are stored in two maps under keys from
	 * IdGenerator.generate.
	 */
	private final void addLoadedAd()
	{
		Lifecycle lifecycle = ((WorkTracker) target).engine.itemStore.find((String) payload);
		if (lifecycle == null || !lifecycle.hasConstraints()) {
			return;
		}
		
		// Both maps are updated inside one lock, so other holders of the lock never see the item
		// without its job.
		synchronized (((WorkTracker) target).lock) {
			((WorkTracker) target).trackedItems.put(IdGenerator.generate(lifecycle), lifecycle);
			WorkTracker tracker = (WorkTracker) target;
			TaskJob job = ConstraintListening.listen(tracker.watcher, lifecycle, (TaskDispatcher) ((yd_2) tracker.taskExecutor).i, tracker);
			((WorkTracker) target).trackingJobs.put(IdGenerator.generate(lifecycle), job);
		}
	}
	
	/**
	 * Target is an array of which only element 0 is used; a null first element means nothing is
	 * queued.
	 */
	private final void enqueueFirstAd()
	{
		SignalCollector collector = (SignalCollector) payload;
		Al adResponse = ((Al[]) target)[0];
		if (adResponse == null) {
			return;
		}
		ss queue = collector.responseQueue;
		aB settings = qu.e(adResponse);
		synchronized (queue) {
			// The converted settings go to the head of the queue, ahead of entries already there,
			// with the queue locked during the insert.
			queue.a.addFirst(settings);
		}
	}
	
	/**
	 * Payload supplies the cache and key, target the signal data. Nothing happens when the key is
	 * empty or the cache is disabled; otherwise a JSON record is built and committed to the store
	 * under that key.
	 */
	private final void persistSignal()
	{
		SignalCacheRequest request = (SignalCacheRequest) payload;
		SignalData data = (SignalData) target;
		SignalCache cache = request.cache;
		String signal = request.cacheKey;
		
		// Fails with NullPointerException here when the request has no cache, before any JSON
		// work.
		cache.getClass();
		if (!TextUtils.isEmpty(signal) && !cache.isDisabled()) {
			String str2 = null;
			JSONObject jsonObject = new JSONObject();
			try {
				JSONObject signalJson = new JSONObject();
				signalJson.put("params", data.params);
				signalJson.put("signal_dictionary", ClientServices.instance.serializer.toJson(data.signals));
				
				jsonObject.put("", signalJson);
				
				String base64 = data.extraData;
				if (TextUtils.isEmpty(base64)) {
					// Without extra data nothing is written to the cache
					str2 = "";
				} else {
					if (base64 == null) {
						base64 = "";
					} else {
						base64 = StringHelper.normalize(base64, "");
					}
					
					// Flag 10 is Base64.URL_SAFE (8) plus Base64.NO_WRAP (2), so the result has no
					// line breaks and uses URL-safe characters.
					String string = Base64.encodeToString(base64.getBytes(
						StandardCharsets.UTF_8), 10);
					
					jsonObject.put("", string);
					AdRuntime.instance.clock.getClass();
					jsonObject.put("", System.currentTimeMillis());
				}
			} catch (JSONException e) {
				// The JSONException is reported and str2 stays null, so whatever was already put
				// into jsonObject is still serialized and written below.
				AdRuntime.instance.exceptionReporter.report("DiskCachingManager.createStringToWrite", e);
			}
			
			// str2 is null whenever extraData was non-empty or a JSONException occurred; in those
			// cases the full object is serialized.
			if (str2 == null) {
				str2 = jsonObject.toString();
			}
			// An empty string, set when extraData is empty, skips the write entirely.
			if (!TextUtils.isEmpty(str2)) {
				SignalStore store = cache.store;
				// The store is loaded before taking its lock; commit() then writes synchronously,
				// and holding store.lock serializes use of the shared editor.
				store.ensureLoaded();
				synchronized (store.lock) {
					store.editor.putString(signal, str2).commit();
				}
			}
		}
	}
	
	// Runs queued tasks until the queue is empty; only one worker runs at a time.
	public void drainQueue()
	{
		// Thread.interrupted() clears the flag before each task so one task's interrupt does not
		// reach the next; the flags are ORed here and restored once in the outer finally.
		boolean interrupted = false;
		boolean started = false;
		try {
			while (true) {
				synchronized (((OrderedExecutor) target).queue) {
					// The first pass claims the executor: if another worker is RUNNING this one
					// returns without touching the queue, otherwise runCount goes up once per
					// claim and the state becomes RUNNING.
					if (!started) {
						if (((OrderedExecutor) target).state
							== WorkerState.RUNNING) {
							return;
						}
						((OrderedExecutor) target).runCount++;
						((OrderedExecutor) target).state =
							WorkerState.RUNNING;
						started = true;
					}
					// Polling and the switch to IDLE on an empty queue happen in one locked block,
					// so code that adds under the same lock cannot slip a task in between the
					// empty check and the state change.
					payload = ((Runnable) ((OrderedExecutor) target).queue.poll());
					if (payload == null) {
						((OrderedExecutor) target).state = WorkerState.IDLE;
						return;
					}
				}
				
				// Tasks run outside the queue lock so other threads can keep adding while one
				// runs.
				interrupted = interrupted | Thread.interrupted();
				try {
					((Runnable) payload).run();
				} catch (RuntimeException e) {
					// A failing task is logged and the loop moves on to the next one; Errors are
					// not caught here and propagate to resetWorkerOnError.
					OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (
						Runnable) payload, e);
				} finally {
					// Cleared after each task so toString reports the executor state instead of a
					// finished runnable.
					payload = null;
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}
	
	@Override
	public final void run()
	{
		switch (kind) {
			// Payload holds the container and target wraps the view; the view is unwrapped and
			// added as a child of the container.
			case 0: {
				Object object = payload;
				View view = (View) ObjectUnwrapper.unwrap((WrappedObject) target);
				((AdContainerHolder) object).container.addView(view);
			}
			break;
			
			// Kinds 1 and 2 do the same thing: resume the fragment's postponed enter transition.
			case 1: {
				TransitionFragment fragment = (TransitionFragment) target;
				fragment.startPostponedEnterTransition();
			}
			break;
			
			case 2: {
				TransitionFragment fragment = (TransitionFragment) target;
				fragment.startPostponedEnterTransition();
			}
			break;
			
			case 3: {
				// Sets the target bitmap as the window background of the activity reached from the
				// payload's controller.
				Td_2 host = (Td_2) payload;
				Object object = target;
				((OverlayController) host.v).activity.getWindow().setBackgroundDrawable((
					BitmapDrawable) object);
			}
			break;
			
			// Opens the private "admob" preferences file (mode 0) and copies each stored value
			// into the store's fields. Each read uses the field's current value as the default, so
			// a missing key keeps the in-memory value.
			case 4: {
				Object object = payload;
				Context owner = (Context) target;
				SharedPreferences prefs = owner.getSharedPreferences("admob", 0);
				SharedPreferences.Editor editor = prefs.edit();
				try {
					// Everything, including finishInit, runs under the store's lock, so other
					// holders of the lock see either none or all of the loaded values.
					synchronized (((AdPreferenceStore) object).lock) {
						((AdPreferenceStore) object).preferences = prefs;
						((AdPreferenceStore) object).editor = editor;
						NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
						((AdPreferenceStore) object).useHttps =
							((AdPreferenceStore) object).preferences.getBoolean(
								"use_https",
								((AdPreferenceStore) object).useHttps);
						((AdPreferenceStore) object).contentUrlOptedOut =
							((AdPreferenceStore) object).preferences.getBoolean(
								"content_url_opted_out",
								((AdPreferenceStore) object).contentUrlOptedOut);
						((AdPreferenceStore) object).contentUrlHashes =
							((AdPreferenceStore) object).preferences.getString(
								"content_url_hashes",
								((AdPreferenceStore) object).contentUrlHashes);
						((AdPreferenceStore) object).gadIdless =
							((AdPreferenceStore) object).preferences.getBoolean(
								"gad_idless",
								((AdPreferenceStore) object).gadIdless);
						((AdPreferenceStore) object).contentVerticalOptedOut =
							((AdPreferenceStore) object).preferences.getBoolean(
								"content_vertical_opted_out",
								((AdPreferenceStore) object).contentVerticalOptedOut);
						((AdPreferenceStore) object).contentVerticalHashes =
							((AdPreferenceStore) object).preferences.getString(
								"content_vertical_hashes",
								((AdPreferenceStore) object).contentVerticalHashes);
						((AdPreferenceStore) object).versionCode =
							((AdPreferenceStore) object).preferences.getInt(
								"version_code",
								((AdPreferenceStore) object).versionCode);
						
						// When both the x8_2.g check and skipStoredSettings hold, stored app
						// settings are ignored and replaced by an empty settings string with time
						// 0.
						if ((Boolean) x8_2.g.r()
							&& ClientConfig.instance.flags.skipStoredSettings) {
							((AdPreferenceStore) object).appSettings = new Sd_2("", 0L);
						} else {
							// Settings text and last-update time each fall back to the current
							// appSettings values when absent.
							String settings =
								((AdPreferenceStore) object).preferences.getString(
									"app_settings_json",
									((AdPreferenceStore) object).appSettings.e);
							long time =
								((AdPreferenceStore) object).preferences.getLong(
									"app_settings_last_update_ms",
									((AdPreferenceStore) object).appSettings.f);
							((AdPreferenceStore) object).appSettings = new Sd_2(settings, time);
						}
						((AdPreferenceStore) object).appLastBackgroundTimeMs =
							((AdPreferenceStore) object).preferences.getLong(
								"app_last_background_time_ms",
								((AdPreferenceStore) object).appLastBackgroundTimeMs);
						((AdPreferenceStore) object).requestInSessionCount =
							((AdPreferenceStore) object).preferences.getInt(
								"request_in_session_count",
								((AdPreferenceStore) object).requestInSessionCount);
						((AdPreferenceStore) object).firstAdRequestTimeMs =
							((AdPreferenceStore) object).preferences.getLong(
								"first_ad_req_time_ms",
								((AdPreferenceStore) object).firstAdRequestTimeMs);
						((AdPreferenceStore) object).neverPoolSlots =
							((AdPreferenceStore) object).preferences.getStringSet(
								"never_pool_slots",
								((AdPreferenceStore) object).neverPoolSlots);
						((AdPreferenceStore) object).displayCutout =
							((AdPreferenceStore) object).preferences.getString(
								"display_cutout",
								((AdPreferenceStore) object).displayCutout);
						((AdPreferenceStore) object).appMeasurementNpa =
							((AdPreferenceStore) object).preferences.getInt(
								"app_measurement_npa",
								((AdPreferenceStore) object).appMeasurementNpa);
						((AdPreferenceStore) object).sdAppMeasureNpa =
							((AdPreferenceStore) object).preferences.getInt(
								"sd_app_measure_npa",
								((AdPreferenceStore) object).sdAppMeasureNpa);
						((AdPreferenceStore) object).storedTimestamp =
							((AdPreferenceStore) object).preferences.getLong(
								"",
								((AdPreferenceStore) object).storedTimestamp);
						((AdPreferenceStore) object).inspectorInfo =
							((AdPreferenceStore) object).preferences.getString(
								"inspector_info",
								((AdPreferenceStore) object).inspectorInfo);
						((AdPreferenceStore) object).linkedDevice =
							((AdPreferenceStore) object).preferences.getBoolean(
								"linked_device",
								((AdPreferenceStore) object).linkedDevice);
						((AdPreferenceStore) object).linkedAdUnit =
							((AdPreferenceStore) object).preferences.getString(
								"linked_ad_unit",
								((AdPreferenceStore) object).linkedAdUnit);
						((AdPreferenceStore) object).inspectorUiStorage =
							((AdPreferenceStore) object).preferences.getString(
								"inspector_ui_storage",
								((AdPreferenceStore) object).inspectorUiStorage);
						((AdPreferenceStore) object).storedValue =
							((AdPreferenceStore) object).preferences.getString(
								"",
								((AdPreferenceStore) object).storedValue);
						((AdPreferenceStore) object).consentForCookies =
							((AdPreferenceStore) object).preferences.getInt(
								"gad_has_consent_for_cookies",
								((AdPreferenceStore) object).consentForCookies);
						// A missing key parses "{}" into an empty object; malformed stored JSON is
						// logged and leaves nativeAdvancedSettings unchanged.
						try {
							((AdPreferenceStore) object).nativeAdvancedSettings
								= new JSONObject(
								((AdPreferenceStore) object).preferences.getString(
									"native_advanced_settings",
									"{}"));
						} catch (
							JSONException e) {
							AdLogger.warn(
								"Could not convert native advanced settings to json object",
								e);
						}
						((AdPreferenceStore) object).finishInit();
					}
				} catch (Throwable e) {
					// Any Throwable is reported twice and swallowed; if it is thrown before
					// finishInit, that call is skipped.
					AdRuntime.instance.exceptionReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", e);
					ErrorLog.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
				}
				break;
			}
			
			// Payload is the work item; it is logged by id and handed to the scheduler's delegate.
			case 5: {
				Object object = payload;
				WorkLogger logger = WorkLogger.get();
				String string = WorkScheduler.TAG;
				Lifecycle lifecycle = (Lifecycle) object;
				logger.debug(string, "Scheduling work " + lifecycle.id);
				((WorkScheduler) target).delegate.schedule(lifecycle);
			}
			break;
			
			// Payload is the new filter (or null), target the renderer. The old filter is
			// destroyed before being replaced; a non-null new filter is initialized and sized to
			// the renderer's output size.
			case 6: {
				Object object = payload;
				Object object2 = target;
				Compositor composing =
					((FilterRenderer) object2).filter;
				if (composing != null) {
					composing.destroy();
				}
				((FilterRenderer) object2).filter =
					(Compositor) object;
				if (object != null) {
					((Compositor) object).init();
					((Compositor) object).setOutputSize(
						((FilterRenderer) object2).outputWidth,
						((FilterRenderer) object2).outputHeight);
				}
			}
			break;
			
			// Same swap for a FilterView, except the new filter runs inside a filter group that is
			// created on first use with mix 1.0.
			case 7: {
				Object object = payload;
				Object object2 = target;
				Compositor composing =
					((FilterView) object2).filter;
				if (composing != null) {
					composing.destroy();
				}
				((FilterView) object2).filter =
					(Compositor) object;
				if (object != null) {
					// The group runs a plain filter followed by the new one
					
					if (((FilterView) object2).filterGroup
						== null) {
						BlendFilterGroup blendGroup =
							new BlendFilterGroup(
								"");
						blendGroup.mix =
							1.0f;
						((FilterView) object2).filterGroup =
							blendGroup;
					}
					FilterGroup group =
						((FilterView) object2).filterGroup;
					ArrayList arrayList =
						group.filters;
					
					// A fresh plain Compositor becomes the first of the two group stages.
					Compositor gPUImageFilter = new Compositor();
					Compositor[] groupFilters = {gPUImageFilter, (Compositor) object};
					if (groupFilters.length != 2) {
						throw new StackOverflowError();
					}
					// Empties the group's list so it ends with exactly the two new stages; for
					// example [a, b, c] becomes [plain, new].
					if (
						arrayList.size() > 0) {
						Iterator iterator =
							group.filters.iterator();
						while (
							iterator.hasNext()) {
							gPUImageFilter = (Compositor) iterator.next();
							iterator.remove();
						}
					}
					arrayList.addAll(Arrays.asList(groupFilters));
					
					((FilterView) object2).filterGroup.init();
					((FilterView) object2).filterGroup.setOutputSize(
						((FilterView) object2).outputWidth,
						((FilterView) object2).outputHeight);
				} else {
					// A null filter destroys the group and drops it, so the next non-null filter
					// creates a new one.
					FilterGroup group =
						((FilterView) object2).filterGroup;
					if (group != null) {
						group.destroy();
						((FilterView) object2).filterGroup =
							null;
					}
				}
			}
			break;
			
			case 8:
				// Kind 8 is the sequential executor worker; the wrapper resets the executor state
				// if an Error escapes.
				resetWorkerOnError();
				break;
			
			case 9:
				((StateHost) target).registry.restore((Bundle) payload);
				break;
			
			case 10: {
				// Resumes the intercepted continuation with a failure built from the throwable in
				// target.
				Continuation continuation =
					ContinuationSupport.intercepted((SuspendedCall) payload);
				ResultBoxFactory factory = ResultBox.factory;
				continuation.resumeWith(Failures.create((Throwable) target));
			}
			break;
			
			case 11:
				addLoadedAd();
				break;
			
			case 12:
				enqueueFirstAd();
				break;
			
			case 13:
				persistSignal();
				break;
			
			// Payload is the tagger, target the URL string. With the a8.Bc flag on and an override
			// present, the override tags the URL; in all other cases clickSignals does.
			default: {
				ClickTagger tagger = (ClickTagger) payload;
				String string = (String) target;
				WebView view = tagger.webView;
				Context context = tagger.context;
				Uri parse = Uri.parse(string);
				try {
					W7 clickFlag = a8.Bc;
					if (((Boolean) ClientConfig.instance.flags.get(
						clickFlag)).booleanValue()) {
						ls override = tagger.signalOverride;
						if (override != null) {
							parse = override.a(
								parse,
								context,
								view,
								null);
						} else {
							parse = tagger.clickSignals.appendClickSignal(
								parse,
								context,
								view,
								null);
						}
					} else {
						parse = tagger.clickSignals.appendClickSignal(
							parse, context, view, null);
					}
				} catch (c5_2 e) {
					AdLogger.error("Failed to append the click signal to URL: ", e);
					AdRuntime.instance.exceptionReporter.report("TaggingLibraryJsInterface.recordClick", e);
				}
				// Reached on every path, so the click is always handled, tagged or not.
				tagger.clickHandler.handle(parse.toString(), null, null, null);
			}
		}
	}
	
	@Override
	public String toString()
	{
		// Only kind 8 has a custom form: it shows the running runnable while a task executes and
		// the executor state otherwise.
		switch (kind) {
			default:
				return super.toString();
			case 8:

				Runnable runnable = (Runnable) payload;
				return (
					runnable != null ?
						"SequentialExecutorWorker{running=" + runnable + "}"
						: "SequentialExecutorWorker{state=" + ((OrderedExecutor) target).state + "}"
				);
		}
	}
	
	/**
	 * Takes target before payload, the reverse of the three-argument constructor; swapping the
	 * arguments here sends the wrong objects into run's casts.
	 */
	public WorkerTask(int kind, Object target, Object payload, boolean isActive)
	{
		this.kind = kind;
		this.payload = payload;
		this.target = target;
		
	}
	
	/**
	 * Builds a kind 8 worker for the executor; payload starts null, so toString reports the state
	 * until a task runs.
	 */
	public WorkerTask(OrderedExecutor sequentialExecutor1)
	{
		kind = 8;
		target = sequentialExecutor1;
	}
}
