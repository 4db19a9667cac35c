/*
 * Implements three unrelated jobs chosen by the constructor, which fixes kind and reuses the same
 * untyped fields for each. As a sheet, the first constructor inflates the sheet into a
 * CoordinatorLayout, and bindBottomSheetContent fills it with a sticker or caption history list.
 * SheetCallback clears that content again when the sheet settles. As a request sink, writeMessage
 * captures one message as bytes and reports its size to tracers, and close hands those bytes and
 * the headers to the upload stream. As a cache wrapper, abort closes the editor's sink and aborts
 * the editor at most once.
 */
package app.ui.sheet

import app.adapters.MultiViewAdapter
import app.dispatch2.ClickActionListener
import app.dispatch6.DelegatingHandler
import app.gifmaker.editor.TouchDispatcher
import app.binding.ListBinding
import app.binding.MultiLayoutBinding
import okhttp3.internal.cache.DiskLruCache.Editor as ColorPicker
import app.binding.HistoryListBinding as EditorBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder as ExtensionsData
import bytes.ByteStreamUtil
import cache.CacheBodySink
import cache.DiskCache
import cleanup.Closeables
import clicks.ViewClickListener
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import wellevex.ui.SearchDataListType as HistoryListType
import messages.MessageStream
import app.content.BottomSheetContent
import netstream.UploadStream
import rpc.PayloadCompressor
import rpc.RequestHeaders
import streams.DataSink
import transport.BaseStream
import transport.FrameSink
import transport.TraceContext
import java.io.IOException
import java.util.Collections

// Shared by three roles chosen by [kind]: 0 hosts a bottom sheet, 1 frames a GET request payload,
// 2 wraps an editor's sink.
class HistorySheet : FrameSink {
    /**
     * Meaning depends on kind: for the sheet it marks that content is currently bound, for the
     * request sink that close ran, and for the cache wrapper that abort ran.
     */
    var closed: Boolean = false
    val kind: Int
    /**
     * The shown content root for kind 0, the BaseStream for kind 1, the DiskCache for kind 2.
     */
    var holder: Any? = null
    /**
     * The MultiLayoutBinding for kind 0, the RequestHeaders for kind 1, the cache editor for kind
     * 2.
     */
    var binding: Any? = null
    /**
     * The BottomSheetBehavior, the TraceContext, or the editor's sink; payload below is likewise
     * the bound content, the message bytes, or the CacheBodySink.
     */
    val behavior: Any?
    var payload: Any? = null

    constructor(parent: CoordinatorLayout) {
        this.kind = 0
        // The sheet is added to parent before its children are looked up, so a missing view throws
        // after the view is already attached.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_history, parent, false)
        parent.addView(view)
        val sheetLayout = view as LinearLayout
        // The source image is only checked for presence, while text and title go into the binding;
        // each missing view throws NullPointerException carrying its resource name.
        if (D1_2.f(R.id.source, view) as ImageView? != null) {
            val textView2 = D1_2.f(R.id.text, view) as TextView?
            if (textView2 != null) {
                val textView3 = D1_2.f(R.id.title, view) as TextView?
                if (textView3 != null) {
                    this.binding = MultiLayoutBinding(sheetLayout, sheetLayout, textView2, textView3, 0)
                    val sheetBehavior = BottomSheetBehavior.from(sheetLayout)
                    this.behavior = sheetBehavior
                    sheetBehavior.H(0)
                    sheetBehavior.K = true
                    sheetBehavior.G(true)
                    sheetBehavior.I(5)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.text)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.source)))
        }
    }

    constructor(stream: BaseStream, headers: RequestHeaders, traceContext: TraceContext) {
        this.kind = 1
        this.holder = stream
        u1_2.r(headers, "headers")
        this.binding = headers
        this.behavior = traceContext
    }

    constructor(cache: DiskCache, editor: ColorPicker) {
        this.kind = 2
        this.holder = cache
        this.binding = editor
        // The sink for index 1 of the editor is opened here and handed, with this wrapper, to the
        // CacheBodySink stored in payload.
        this.behavior = editor.newSink(1)
        this.payload = CacheBodySink(cache, this, this.behavior as DataSink)
    }

    override fun request(numMessages: Int) {
    }

    /**
     * The lock on the cache guards only the closed flag, so a second call returns before touching
     * the sink or editor; an IOException from aborting the editor is swallowed.
     */
    fun abort() {
        synchronized(holder as DiskCache) {
            if (closed) {
                return
            }
            closed = true
        }
        Closeables.closeQuietly(behavior as DataSink)
        try {
            (binding as ColorPicker).abort()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Ignored while content is already bound (closed is true); SheetCallback resets closed when
     * the sheet reaches state 4 or 5, which allows the next bind.
     */
    fun bindBottomSheetContent(content: BottomSheetContent) {
        val sheetBehavior = behavior as BottomSheetBehavior<*>
        val sheetBinding = binding as MultiLayoutBinding
        if (!closed) {
            closed = true
            payload = content
            val linearLayout = sheetBinding.firstView as LinearLayout
            val textView: View = sheetBinding.secondView as TextView
            val root: ConstraintLayout
            // Type 3 shows stickers held in itemsOrAdapter and stores the adapter in
            // adapterOrHistories; every other type uses the two fields the other way round, with
            // the history list in adapterOrHistories and the adapter in itemsOrAdapter.
            when (content.type) {
                3 -> {
                    val context = content.context as Context
                    val inflate = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_sticker_history, linearLayout, false)
                    val recycler = D1_2.f(R.id.sticker_history_list, inflate) as RecyclerView?
                    if (recycler != null) {
                        content.binding = ListBinding(inflate as ConstraintLayout, recycler, 0)
                        @Suppress("UNCHECKED_CAST")
                        val adapter = MultiViewAdapter(content.itemsOrAdapter as ArrayList<Keyword>)
                        content.adapterOrHistories = adapter
                        adapter.source = DelegatingHandler(14, content)
                        (content.binding as ListBinding).recycler
                            .setAdapter(adapter)
                        (content.binding as ListBinding).recycler
                            .setLayoutManager(
                                FlexboxLayoutManager(
                                    context,
                                    0,
                                    1
                                )
                            )
                        root = (content.binding as ListBinding).layout
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.resources.getResourceName(R.id.sticker_history_list)
                            )
                        )
                    }
                }

                else -> {
                    val inflate2 = LayoutInflater.from(content.context as Context)
                        .inflate(R.layout.bottom_sheet_caption_history, linearLayout, false)
                    val recycler = D1_2.f(R.id.caption_history_list, inflate2) as RecyclerView?
                    if (recycler != null) {
                        val titleView = D1_2.f(R.id.caption_history_title, inflate2) as AppCompatTextView?
                        if (titleView != null) {
                            content.binding =
                                EditorBinding(inflate2 as ConstraintLayout, recycler, titleView, 5)
                            // Caption history is a JSON array in shared preferences; a missing key
                            // and JSON that parses to null both end in an empty list.
                            val prefs = ExtensionsData.appContext().getSharedPreferences("AI_GIF_Generator_Prefs", 0)
                            val string = prefs.getString("all_search_data_json", null)
                            var histories: MutableList<Any?>? = null
                            if (string != null) {
                                @Suppress("UNCHECKED_CAST")
                                histories = Gson().fromJson(string, HistoryListType().type) as MutableList<Any?>?
                            }
                            if (histories == null) {
                                histories = ArrayList()
                            }
                            content.adapterOrHistories = histories
                            // Reversed in place before the adapter gets it: stored [a, b, c] is
                            // listed c, b, a, and the reversed list is what adapterOrHistories
                            // keeps.
                            Collections.reverse(histories)
                            val historyList = content.adapterOrHistories as List<*>?
                                ?: throw UninitializedPropertyAccessException(
                                    "lateinit property histories has not been initialized"
                                )
                            val adapter = MultiViewAdapter(historyList)
                            content.itemsOrAdapter = adapter
                            adapter.source = ClickActionListener(11, content)
                            ((content.binding as EditorBinding).historyList as RecyclerView)
                                .setAdapter(adapter)
                            ((content.binding as EditorBinding).historyList as RecyclerView)
                                .setLayoutManager(LinearLayoutManager(content.context as Context))
                            content.refreshHistory()
                            root = (content.binding as EditorBinding).root as ConstraintLayout
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate2.resources.getResourceName(R.id.caption_history_title)
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate2.resources.getResourceName(R.id.caption_history_list)
                            )
                        )
                    }
                }
            }
            // The inflated root is kept so that SheetCallback can remove it from the sheet when
            // the sheet settles.
            holder = root
            (sheetBinding.firstView as LinearLayout).addView(root)
            (sheetBinding.thirdView as TextView).text = when (content.type) {
                3 -> (content.context as Context).getString(R.string.history_sheet_sticker_title)
                else -> (content.context as Context).resources
                    .getString(R.string.history_sheet_caption_title)
            }
            // Emptiness is checked on each type's item list, not on its adapter; with no items the
            // second view is hidden, otherwise it is shown.
            val isEmpty = when (content.type) {
                3 -> (content.itemsOrAdapter as ArrayList<*>).isEmpty()
                else -> (content.adapterOrHistories as List<*>?)
                    ?.isEmpty() ?: throw UninitializedPropertyAccessException(
                        "lateinit property histories has not been initialized"
                    )
            }
            textView.visibility = if (isEmpty) 8 else 0
            // The listeners are attached after payload and holder are set, so SheetCallback(0,
            // this) always finds the bound content to remove.
            textView.setOnClickListener(ViewClickListener(9, this))
            sheetBehavior.v(SheetCallback(0, this))
            sheetBehavior.I(3)
            val list: RecyclerView? = when (content.type) {
                3 -> (content.binding as ListBinding).recycler
                else -> (content.binding as EditorBinding).historyList as RecyclerView
            }
            list?.addOnItemTouchListener(TouchDispatcher(1, this))
        }
    }

    /**
     * For kind 0 only the sheet behavior is called, and closed stays set until SheetCallback
     * resets it. The other path needs writeMessage to have stored bytes, passes headers and bytes
     * to the upload stream's state, and then drops both references.
     */
    override fun close() {
        when (kind) {
            0 -> (behavior as BottomSheetBehavior<*>).I(5)
            else -> {
                closed = true
                u1_2.x(
                    "Lack of request message. GET request is only supported for unary requests",
                    payload as ByteArray? != null
                )
                (holder as UploadStream).state.writeGetRequest(binding as RequestHeaders, payload as ByteArray?)
                payload = null
                binding = null
            }
        }
    }

    override fun flush() {
    }

    override fun isClosed(): Boolean = closed

    /**
     * The compressor is ignored and this is returned unchanged, so payloads are never compressed
     * here.
     */
    override fun withHeaders(headers: PayloadCompressor?): FrameSink = this

    /**
     * Accepts one message per request, so payload must still be null. The stream is read fully
     * into bytes, and an IOException is rethrown as RuntimeException. Every tracer then hears, in
     * turn, of the message, its sent size, wire size and uncompressed size, all the same byte
     * count; a 120-byte message reports 120 each time.
     */
    override fun writeMessage(message: MessageStream) {
        val traceContext = this.behavior as TraceContext
        u1_2.x("writePayload should not be called multiple times", this.payload as ByteArray? == null)
        try {
            this.payload = ByteStreamUtil.toByteArray(message)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        val tracers = traceContext.tracers
        val tracers1 = traceContext.tracers
        for (tracer in tracers) {
            tracer.onMessage(0)
        }
        val length = (this.payload as ByteArray).size.toLong()
        val length2 = (this.payload as ByteArray).size.toLong()
        for (tracer in traceContext.tracers) {
            tracer.onMessageSent(0, length, length2)
        }
        val wireSize = (this.payload as ByteArray).size.toLong()
        for (tracer in tracers1) {
            tracer.onWireSize(wireSize)
        }
        val length3 = (this.payload as ByteArray).size.toLong()
        for (tracer in tracers1) {
            tracer.onUncompressedSize(length3)
        }
    }
}
