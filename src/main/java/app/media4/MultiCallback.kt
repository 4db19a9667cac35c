/*
 * Implements many unrelated callback and builder interfaces in one class, routed by two fields
 * fixed at construction: an integer kind and a target object. Each constructor picks a kind and
 * stores a matching target. Most methods cast target to the one type they need and forward to it,
 * so a method called on an instance built for another target throws ClassCastException. Only
 * onActivityResult branches on kind. Some calls depend on order: build needs target already set,
 * for example by validateProducts, and the measurement methods share pending-event state kept in
 * the service's prefs.
 */
package app.media4

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.util.Size
import android.view.MenuItem
import android.view.View
import app.callback.CreditLimitDialog
import app.dispatch5.ExportSession
import app.helpers.FilterParser
import app.lock.GifPanelController
import app.player.events.ResponseException
import app.trim2.TrimData
import billing.Product
import billing.ProductQuery
import builtinsproto.BuiltInSerializer
import calls.CallContinuation
import com.android.billingclient.api.ProxyBillingActivityV2
import com.talletia.cloudgyf.IDataRepository
import com.talletia.cloudgyf.repository.ErrorMessage
import com.google.android.gms.internal.ads.H3_2
import com.google.android.gms.internal.ads.I3_2
import com.google.android.gms.internal.ads.QJ
import com.google.android.gms.internal.ads.ee_2
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.n0_2
import com.google.android.gms.internal.play_billing.s1_2
import app.push.DeserializationContext
import crash.CrashController
import crash.ExtrasWrapper
import crash.TaskUtils
import delegate.CompatDelegate
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import deserialization.ClassData
import deserialization.ClassDataFinder
import errors.ErrorReporter
import finders.ClassDataLookup
import flexible.FlexibleTypeDeserializer
import fragments.ExtendedFragmentManager
import gif.ui.GifAdapter
import http.Response as HttpResponse
import http.NetworkCall
import http.Callback as NetworkCallback
import inject.InstanceProvider
import insets.ItemQuery
import insets.WindowInsetsCompat
import java.io.IOException
import java.util.Arrays
import java.util.Stack
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import jvmbuiltins.JvmBuiltIns
import kotlin.collections.C_2
import menu.CascadingPopup
import menu.MenuInfo
import menu.MenuItemModel
import menu.MenuModel
import menu.PresenterCallback
import modules.ModuleDescriptor
import names.ClassId
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface
import packagefragments.DeserializedPackageFragment
import packages.PackageProvider
import parcel.creators3.ConsentValue
import parcel.creators3.ConsentValues
import parcel.creators3.EventLogger
import parcel.creators3.MeasurementConfig
import parcel.creators3.MeasurementListener
import parcel.creators3.MeasurementService
import platform.ClassPartsProvider
import platform.DeclarationFilter
import platform.Defaults
import proto.ByteSequence
import proto.RopeByteSequence
import providers.ProviderSet
import requestlog.Buffer
import requestlog.JsonWritable
import result.ActivityResult
import result.ActivityResultCallback
import sam.ConversionResolver
import settings.SettingsProvider
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import startup.StartUpResultInfo
import startupinfo.BlockingLocation
import stores.TextStore
import surprise.PrefsSource
import surprise.SurpriseTextsPrefsType
import tasks.DeferredAction
import textmatch.MatchedSpan
import textmatch.SpanMatcher
import typeattrs.TypeAttributeTranslators
import types.TypeChecker
import widget.ExtendedConfig
import widget.HoverListener

class MultiCallback : IDataRepository.GyfCallback, MeasurementListener, SpanMatcher, ActivityResultCallback<Any?>,
    PresenterCallback, HoverListener, StartUpResultInfo, ExtendedConfig, ItemQuery, H3_2, JsonWritable,
    ClassDataFinder, NetworkCallback<Any?>, InstanceProvider {
  /**
   * Only onActivityResult reads this: 10 handles trim results and every other value handles
   * billing proxy results.
   */
  val kind: Int
  /**
   * The object the callbacks cast and forward to. Its type depends on the constructor used, and
   * validateProducts replaces it.
   */
  var target: Any?

  constructor(packageFragmentProvider: PackageFragmentProvider) : this(25, packageFragmentProvider)

  constructor(preferenceEnabled: Boolean) : this(7, AtomicBoolean(preferenceEnabled))

  constructor(
      storageManager: GifPanelController,
      moduleDescriptor: ModuleDescriptor,
      classDataFinder: ClassDataLookup,
      annotationAndConstantLoader: CreditLimitDialog,
      packageFragmentProvider: PackageProvider,
      notFoundClasses: com.google.firebase.messaging.u_2,
      kotlinTypeChecker: TypeChecker,
      typeAttributeTranslators: TypeAttributeTranslators
  ) : this(3, null) {
    // A builtIns that is not JvmBuiltIns gives null here, which selects Defaults.NO_PARTS and
    // Defaults.ALLOW_ALL below.
    val jvmBuiltIns = moduleDescriptor.builtIns as? JvmBuiltIns
    val flexible = FlexibleTypeDeserializer.INSTANCE
    val factories = C_2.d
    val nullability: ClassPartsProvider = jvmBuiltIns?.customizer() ?: Defaults.NO_PARTS
    val nullabilityReduced: DeclarationFilter = jvmBuiltIns?.customizer() ?: Defaults.ALLOW_ALL
    val errorReporter = ErrorReporter.DEFAULT
    val extraLookup = BuiltInSerializer.extensionRegistry
    val transformer = ConversionResolver(storageManager, factories)
    val attrs = typeAttributeTranslators.translators
    // Every argument maps to one DeserializationContext parameter, in order.
    target = DeserializationContext(
        storageManager, moduleDescriptor, classDataFinder, annotationAndConstantLoader, packageFragmentProvider,
        errorReporter, flexible, factories, notFoundClasses, nullability, nullabilityReduced, extraLookup,
        kotlinTypeChecker, transformer, attrs
    )
  }

  /**
   * Target keeps the start-up interface, which getTotalTimeInUiThreadMillis reads from later.
   */
  constructor(webViewStartUp: WebViewStartUpResultBoundaryInterface) : this(18, webViewStartUp) {
    val blockingStartUpLocations: List<Throwable> = webViewStartUp.getBlockingStartUpLocations()
    val list = ArrayList<Any?>()
    val iterator = blockingStartUpLocations.iterator()
    while (iterator.hasNext()) {
      iterator.next()
      list.add(BlockingLocation())
    }
  }

  /**
   * Picks a default target by type: 14 gives null, 13 an empty Stack for pushBalanced, 24 a QJ(1)
   * for setFlag, and any other type an empty LinkedHashMap.
   */
  constructor(type: Int) : this(type, when (type) {
    14 -> null
    13 -> Stack<Any?>()
    24 -> QJ(1)
    else -> LinkedHashMap<Any?, Any?>()
  })

  /**
   * Every other constructor delegates here, and this one only records kind and target.
   */
  constructor(type: Int, value: Any?) {
    kind = type
    target = value
  }

  /**
   * Target must be a ProviderSet. Its four text stores, two prefs sources and fragment manager are
   * passed to SurpriseTextsPrefsType in that order, and any entry of another type throws
   * ClassCastException.
   */
  override fun createModel(): Any {
    val providers = target as ProviderSet
    return SurpriseTextsPrefsType(
        providers.primaryStore as TextStore, providers.secondaryStore as TextStore,
        providers.fallbackStore as TextStore, providers.cacheStore as TextStore,
        providers.userPrefs as PrefsSource, providers.appPrefs as PrefsSource,
        providers.fragmentManager as ExtendedFragmentManager
    )
  }

  /**
   * The panel is always looked up by the root menu. For a root menu it is closed as
   * allMenusAreClosing says. For a submenu, onPanelClosed is first reported with the root menu and
   * the panel is then closed fully. If no panel matches, nothing happens.
   */
  override fun toggleMenuPanel(menu: MenuModel, allMenusAreClosing: Boolean) {
    val delegate = target as CompatDelegate
    val rootMenu = menu.getRootMenu()
    val isSubMenu = rootMenu !== menu
    val panelMenu = if (isSubMenu) rootMenu else menu
    val panels = delegate.panels
    // Matching uses identity with the menu, and null slots in the panel array are skipped.
    val panel = if (panels == null) null else panels.firstOrNull { it != null && it.menu === panelMenu }
    if (panel != null) {
      if (!isSubMenu) delegate.closePanel(panel, allMenusAreClosing)
      else {
        delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
        delegate.closePanel(panel, true)
      }
    }
  }

  override fun c(event: I3_2) {
    (target as ee_2).b(event)
  }

  override fun onActivityResult(result: Any?) {
    when (kind) {
      10 -> {
        val activityResult = result as ActivityResult
        val session = target as ExportSession
        val resultCode = activityResult.resultCode
        // -1 is Activity.RESULT_OK, and only then is the TrimData extra read; a missing intent or
        // extra throws NullPointerException. 1000 reports a trim error, and any other code is
        // ignored.
        if (resultCode == -1) {
          val intent = activityResult.data!!
          val parcelableExtra = intent.getParcelableExtra<Parcelable>("data")!!
          val trimData = parcelableExtra as TrimData
          val config = trimData.config
          val width = config.width
          val height = config.height
          // The output resolution is replaced only when both dimensions are present; otherwise the
          // session keeps its previous value.
          if (width != null && height != null) {
            session.outputResolution = Size(width, height)
          }
          session.applyTrim(
              config.source, trimData.startTime, trimData.endTime, trimData.clip.duration,
              config.frameRate, config.quality, trimData.options
          )
        } else if (resultCode == 1000) session.onTrimError()
      }
      else -> {
        val activity = target as ProxyBillingActivityV2
        val activityResult = result as ActivityResult
        val data = activityResult.data
        val responseCode = n0_2.d(data, "ProxyBillingActivityV2").a
        val receiver = activity.v
        // The response code and result extras go to the receiver only if one is set, and the
        // extras are null when the result carried no intent.
        if (receiver != null) {
          receiver.send(responseCode, if (data == null) null else data.extras)
        }
        val resultCode = activityResult.resultCode
        // Only a result code other than RESULT_OK, or a nonzero response code, reaches the message
        // below.
        if (resultCode != -1 || responseCode != 0) {
          n0_2.g("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode)
        }
        // The proxy activity is finished on every path, after the result has been forwarded.
        activity.finish()
      }
    }
  }

  /**
   * Removes any earlier EdgeToEdgeCallback from the sheet behavior before adding one built from
   * the new insets, so at most one from here stays registered. The insets are returned unchanged.
   */
  override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val dialog = target as SheetDialog
    val previous = dialog.edgeToEdgeCallback
    if (previous != null) dialog.behavior.callbacks.remove(previous)
    val callback = EdgeToEdgeCallback(dialog.container, windowInsets)
    dialog.edgeToEdgeCallback = callback
    callback.setWindow(dialog.window)
    dialog.behavior.addCallback(dialog.edgeToEdgeCallback)
    return windowInsets
  }

  /**
   * Removes handler messages whose token is this menu, which cancels a delayed open that
   * scheduleMenuOpen posted for it.
   */
  override fun onMenuItemSelected(menu: MenuModel, item: MenuItem) {
    (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
  }

  override fun getSelf(): Any = this

  override fun getTotalTimeInUiThreadMillis(): Long? = (target as WebViewStartUpResultBoundaryInterface).getTotalTimeInUiThreadMillis()

  @Throws(IOException::class)
  override fun writeJson(writer: JsonWriter) {
    writer.name("params").beginObject()
    val body = target as ByteArray
    val length = body.size
    val encoded = Base64.encodeToString(body, 0)
    if (length < 10000) {
      writer.name("body").value(encoded)
    } else {
      val digest = Buffer.digest(encoded, "MD5")
      if (digest != null) {
        writer.name("bodydigest").value(digest)
      }
    }
    writer.name("bodylength").value(length.toLong())
    writer.endObject()
  }

  /**
   * Passing false does nothing; it does not undo an earlier enabled call.
   */
  fun setFlag(flag: Int, enabled: Boolean) {
    val flags = target as QJ
    if (enabled) flags.a(flag)
  }

  /**
   * Any non-empty origin throws. Otherwise the bundle is handed to logInternal as event _err under
   * origin auto, stamped with the current time.
   */
  override fun onEvent(origin: String?, bundle: Bundle?, name: String?) {
    val logger = target as EventLogger
    if (!TextUtils.isEmpty(origin)) throw IllegalStateException("Unexpected call on client side")
    logger.logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
  }

  /**
   * When the span's text equals target, flags keep their low two bits, gain the 4 bit, and false
   * is returned; for example 0b1011 becomes 0b0111. Any other text returns true and leaves dest
   * untouched.
   */
  override fun filter(source: CharSequence, start: Int, end: Int, dest: MatchedSpan): Boolean {
    if (TextUtils.equals(source.subSequence(start, end), target as String)) {
      dest.flags = dest.flags and 3 or 4
      return false
    }
    return true
  }

  /**
   * A null target throws, so validateProducts or a constructor that sets target must run first.
   */
  fun build(): ProductQuery {
    target ?: throw IllegalArgumentException("Product list must be set to a non empty list.")
    return ProductQuery(this)
  }

  /**
   * Walks the fragments for the class's package in order and returns the first non-null ClassData
   * found in a DeserializedPackageFragment. Other fragment types are skipped, and null means no
   * fragment had the class.
   */
  override fun findClass(classId: ClassId): ClassData? {
    val provider = target as PackageFragmentProvider
    val packageFqName = classId.packageFqName
    for (fragment in FilterParser.collectPackageFragments(provider, packageFqName) as ArrayList<PackageFragmentDescriptor>) {
      if (fragment is DeserializedPackageFragment) {
        val classData = fragment.classDataFinder.findClass(classId)
        if (classData != null) {
          return classData
        }
      }
    }
    return null
  }

  /**
   * Feeds a sequence into the Stack target. An unbalanced rope is split recursively into its left
   * and right halves, so only balanced pieces are placed. Each balanced piece is either pushed as
   * is or merged with shorter pieces already on the stack, using the minimum lengths in
   * MIN_LENGTH_BY_DEPTH as bounds.
   */
  fun pushBalanced(byteString: ByteSequence) {
    if (byteString.isBalanced()) {
      val size = byteString.size()
      val depthTable = RopeByteSequence.MIN_LENGTH_BY_DEPTH
      // Depth bin: the exact index, or the insertion point minus one
      var depthBin = Arrays.binarySearch(depthTable, size)
      // A miss returns minus the insertion point minus one, and this turns it into the index below
      // the insertion point. For example, a size strictly between table[2] and table[3] returns -4
      // and becomes 2; an exact match at index 2 stays 2.
      if (depthBin < 0) {
        depthBin++
        depthBin = -depthBin - 1
      }
      val upper = depthTable[depthBin + 1]
      val stack = target as Stack<ByteSequence>
      // The piece is merged only when the top entry is shorter than the next depth's minimum;
      // otherwise it is pushed as is.
      if (!stack.isEmpty() && stack.peek().size() < upper) {
        val lower = depthTable[depthBin]
        var left = stack.pop()
        // Lower entries shorter than this depth's minimum are folded in first. The earlier-pushed
        // piece goes on the left, so byte order is kept.
        while (!stack.isEmpty() && stack.peek().size() < lower) {
          val previous = stack.pop()
          left = RopeByteSequence(previous, left)
        }
        var node = RopeByteSequence(left, byteString)
        // Keeps absorbing stack entries while they are shorter than the minimum for one depth
        // above the merged node's own. It stops at the first entry that is long enough, or when
        // the stack is empty.
        while (!stack.isEmpty()) {
          val nodeTable = RopeByteSequence.MIN_LENGTH_BY_DEPTH
          var nodeBin = Arrays.binarySearch(nodeTable, node.totalLength)
          if (nodeBin < 0) {
            nodeBin++
            nodeBin = -nodeBin - 1
          }
          nodeBin++
          val upper2 = nodeTable[nodeBin]
          if (stack.peek().size() >= upper2) break
          val previous = stack.pop()
          node = RopeByteSequence(previous, node)
        }
        stack.push(node)
        return
      }
      stack.push(byteString)
      return
    }
    // An unbalanced sequence must be a rope; any other type throws, with its class name in the
    // message.
    if (byteString !is RopeByteSequence) {
      val className = byteString.javaClass.toString()
      val capacity = className.length + 49
      val message = s1_2.n(StringBuilder(capacity), "Has a new type of ByteString been created? Found ", className)
      throw IllegalArgumentException(message)
    }
    pushBalanced(byteString.left)
    pushBalanced(byteString.right)
  }

  /**
   * First clears every pending handler message. If menu is among the showing menus, a
   * DeferredAction is posted 200 ms later with menu as its token, so onMenuItemSelected can cancel
   * it. nextInfo is the following showing menu, or null when menu is last, and an unknown menu
   * schedules nothing.
   */
  override fun scheduleMenuOpen(menu: MenuModel, item: MenuItemModel) {
    val popup = target as CascadingPopup
    popup.handler.removeCallbacksAndMessages(null)
    val list = popup.showingMenus
    val index = list.indexOfFirst { menu === (it as MenuInfo).menu }
    if (index == -1) return
    val nextInfo = if (index + 1 < list.size) list[index + 1] as MenuInfo else null
    popup.handler.postAtTime(DeferredAction(this, nextInfo, item, menu, 20, false), menu, SystemClock.uptimeMillis() + 200L)
  }

  override fun onFailure(call: NetworkCall<Any?>, t: Throwable) {
    val continuation = target as CallContinuation<Any?>
    continuation.resumeWith(Result.failure(t))
  }

  /**
   * A null list is ignored. Otherwise the adapter receives the items and whether more pages exist.
   */
  override fun onGyfsLoaded(list: List<*>?, hasMore: Boolean) {
    if (list != null) (target as GifAdapter).updateItems(list as List<Any>, hasMore)
  }

  override fun onLoadingFailed(er: ErrorMessage) {
  }

  /**
   * Only a successful raw response resumes with the body; any other status resumes with a
   * ResponseException that wraps the response.
   */
  override fun onResponse(call: NetworkCall<Any?>, response: HttpResponse<Any?>) {
    val continuation = target as CallContinuation<Any?>
    if (response.raw.successful) {
      continuation.resumeWith(Result.success(response.body))
    } else {
      continuation.resumeWith(Result.failure(ResponseException(response)))
    }
  }

  /**
   * Holds the controller's lock, submits the crash handling to the background executor and blocks
   * until it finishes. A timeout, or any other Exception while waiting, is logged rather than
   * rethrown. Log level 3 is Log.DEBUG.
   */
  fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, e: Throwable) {
    val controller = target as CrashController
    synchronized(controller) {
      val message = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
      if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", message, null)
      val currentTimeMillis = System.currentTimeMillis()
      val task = controller.backgroundWorker.executor.submit(ExtrasWrapper(controller, currentTimeMillis, e, thread, settingsProvider))
      try {
        TaskUtils.awaitResult(task)
      } catch (timeout: TimeoutException) {
        Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
      } catch (failure: Exception) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
      }
    }
  }

  /**
   * Throws for an empty list, or when more than one product type other than play_pass_subs
   * appears, so subs mixed with play_pass_subs passes. On success, target is set to B_2.t(list)
   * for build.
   */
  fun validateProducts(list: ArrayList<Product>) {
    if (list.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")
    val hashSet = HashSet<Any?>()
    list.forEach {
      if ("play_pass_subs" != it.productType) hashSet.add(it.productType)
    }
    if (hashSet.size > 1) throw IllegalArgumentException("All products should be of the same product type.")
    target = B_2.t(list)
  }

  /**
   * Must run on the worker thread, and does nothing while the service is disabled. The bundle
   * becomes a URI whose path is origin (auto if empty) and whose query holds each key's string
   * value, so origin app with {a=1} gives app?a=1. The result is stored with the current time as
   * the pending event; an empty bundle stores nothing.
   */
  fun logEvent(origin: String, bundle: Bundle) {
    val service = target as MeasurementService
    val worker = service.worker
    val prefs = service.prefs
    MeasurementService.ensureWorker(worker)
    worker.checkOnWorkerThread()
    if (!service.isDisabled()) {
      val encoded: String?
      if (bundle.isEmpty) {
        encoded = null
      } else {
        val path = if (origin.isEmpty()) "auto" else origin
        val builder = Uri.Builder()
        builder.path(path)
        for (key in bundle.keySet()) {
          builder.appendQueryParameter(key, bundle.getString(key))
        }
        encoded = builder.build().toString()
      }
      if (!TextUtils.isEmpty(encoded)) {
        MeasurementService.ensurePrefs(prefs)
        prefs.pendingEvent.set(encoded)
        prefs.pendingEventTime.set(System.currentTimeMillis())
      }
    }
  }

  /**
   * An event counts as pending when its stored time is greater than zero.
   */
  fun hasPendingEvents(): Boolean {
    val prefs = (target as MeasurementService).prefs
    MeasurementService.ensurePrefs(prefs)
    return prefs.pendingEventTime.get() > 0L
  }

  /**
   * The window callback is told only when the menu is the root menu, an action bar exists and the
   * delegate is not destroyed. The method returns true in every case.
   */
  override fun onOpenSubMenu(menu: MenuModel): Boolean {
    val delegate = target as CompatDelegate
    if (menu === menu.getRootMenu() && delegate.hasActionBar) {
      delegate.window.callback?.apply {
        if (!delegate.destroyed) onMenuOpened(108, menu)
      }
    }
    return true
  }

  /**
   * True only when an event is pending and more time has passed since it was stored than the
   * configured eventTimeout. For example, stored at 1000, now 7000 and timeout 5000 gives 6000 >
   * 5000, so it is stale.
   */
  fun isStale(): Boolean {
    return hasPendingEvents() && (target as MeasurementService).run {
      val currentTimeMillis = System.currentTimeMillis()
      val measurementPrefs = prefs
      MeasurementService.ensurePrefs(measurementPrefs)
      currentTimeMillis - measurementPrefs.pendingEventTime.get() > config.getLong(null, MeasurementConfig.eventTimeout)
    }
  }

  companion object {
    /**
     * Kind 4 with the consent value for a one-character string; null, empty or longer strings give
     * ConsentValue.UNINITIALIZED.
     */
    @JvmStatic
    fun fromSingleChar(value: String?): MultiCallback = MultiCallback(
        4,
        if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentValues.fromChar(value[0]) else ConsentValue.UNINITIALIZED
    )
  }
}
