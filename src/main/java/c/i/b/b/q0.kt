/*
 * Gathers unrelated helpers used across the app: argument, range and null checks, iterator and
 * collection utilities, time, date and language formatting, network type and advertising
 * identifier lookup, barcode arithmetic, table schema checks, HTTP request helpers, Java
 * serialization and QR bitmap rendering. The only state in the object is its public mutable
 * fields; getAppContext reads appContext, so that field must be assigned before the first call.
 * Several helpers build on each other: countBitPatterns sums binomial counts, formatDuration picks
 * a pattern for formatTime, checkElementsNotNull calls checkNotNullAt for each element, and both
 * serialization helpers close their streams through closeQuietly.
 */
package c.i.b.b

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import app.device.service.BinderQueueConnection
import com.google.android.exoplayer2.util.Util
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import com.google.common.collect.ForwardingMultimap
import com.google.common.collect.Multimap
import com.google.common.collect.Ordering
import com.google.common.collect.UnmodifiableListIterator
import com.google.errorprone.annotations.CanIgnoreReturnValue
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.lzy.okgo.db.TableEntity
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.tv.playback.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLConnection
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale
import java.util.Objects
import java.util.SortedSet
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request

object q0 {

    @JvmField
    var appContext: Context? = null
    @JvmField
    var dataCallback: c.l.a.a.i.a_2? = null
    @JvmField
    var dataSource: c.l.a.a.i.d_2? = null
    @JvmField
    var counter = 0

    /**
     * Returns the element unchanged so callers can check and use it in one expression. A null
     * element throws a NullPointerException whose message carries the index, e.g. "at index 3".
     */
    @CanIgnoreReturnValue
    fun checkNotNullAt(element: Any?, index: Int): Any {
        if (element == null) {
            throw NullPointerException("at index " + index)
        } else {
            return element
        }
    }

    /**
     * Iterator over a slice of an array, starting at [offset].
     */
    class a_2<T>(
        @JvmField val elements: Array<T>,
        @JvmField val offset: Int,
        size: Int,
        position: Int
    ) : c.i.b.b.a_2<T>(size, position) {

        /**
         * The index is relative to the slice, so with offset 4, index 0 reads elements[4]. Bounds
         * come from the size and position passed to the c.i.b.b.a_2 base.
         */
        public override fun a(index: Int): T {
            return elements[offset + index]
        }

        companion object {
            /**
             * Shared iterator over a zero-length array with size 0 and position 0, so it yields no
             * elements.
             */
            @JvmField
            val EMPTY: UnmodifiableListIterator<Any> = a_2(arrayOf<Any>(), 0, 0, 0)
        }
    }

    /**
     * Singleton iterator that is always empty. hasNext is false and next throws
     * NoSuchElementException. remove fails through Preconditions.checkState with
     * IllegalStateException, because no element was ever returned.
     */
    enum class b_2 : MutableIterator<Any> {
        INSTANCE;

        override fun hasNext(): Boolean {
            return false
        }

        override fun next(): Any {
            throw NoSuchElementException()
        }

        override fun remove() {
            Preconditions.checkState(false, "no calls to next() since the last call to remove()")
        }
    }

    /**
     * Builds one line per entry as "a: b" from each entry's a and b. With html true, an entry
     * "x","y" becomes "<b>x: </b>y<br />"; otherwise it becomes "x: y" plus a newline. A null or
     * empty list gives "".
     */
    fun joinEntries(list: List<c.r.a.a.a.b_2>?, html: Boolean): String {
        var result = ""
        if (list != null) {
            for (entry in list) {
                result =
                        "$result${if (html) "<b>" else ""}${entry.a}: ${if (html) "</b>" else ""}${entry.b}${if (html) "<br />" else "\n"}"
            }
        }

        return result
    }

    /**
     * Reads the shared appContext field, which must be set before the first call. When it is still
     * null, the error is logged and a RuntimeException is thrown rather than returning null.
     */
    fun getAppContext(): Context {
        val context = appContext
        if (context == null) {
            Log.e("AppContextAttach", "app context not init !!!")
            throw RuntimeException("if you need context for using decoder, you must call PlayerLibrary.init(context).")
        }

        return context
    }

    /**
     * getDeclaredField only finds fields declared on clazz itself, not inherited ones. A missing
     * name is rethrown as AssertionError. The field is wrapped in b2 with null as the second
     * argument.
     */
    fun <T> getField(clazz: Class<T>, name: String): b2<T> {
        try {
            val field: Field = clazz.getDeclaredField(name)
            return b2(field, null)
        } catch (e: NoSuchFieldException) {
            throw AssertionError(e)
        }
    }

    /**
     * Chooses a pattern, not a formatted time. 3,599,999 ms is 3599 s and gets the two-field
     * minutes:seconds pattern; 3,600,000 ms or more gets the three-field pattern.
     */
    fun getTimeFormat(duration: Long): String {
        val seconds = (duration / 1000L).toInt()
        return if (seconds < 3600) "%02d:%02d" else "%02d:%02d:%02d"
    }

    fun getAdvertisingId(context: Context): String? {
        if (Looper.getMainLooper() === Looper.myLooper()) {
            return "Cannot call in the main thread, You must call in the other thread"
        }

        // getPackageInfo throws PackageManager.NameNotFoundException when that package is not
        // installed, so in that case the method fails before any binding.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        val connection = BinderQueueConnection(null)
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.`package` = "com.google.android.gms"
        // Flag 1 is Context.BIND_AUTO_CREATE. When binding fails, the method returns an empty
        // string.
        if (context.bindService(intent, connection, 1)) {
            var result: String?
            try {
                // connected marks the connection as used. A connection already marked throws
                // IllegalStateException before its binder is taken.
                if (connection.connected) {
                    throw IllegalStateException()
                }
                connection.connected = true

                // The binder comes from connection.binderQueue. The transaction writes the
                // interface token, calls code 1, rethrows any remote exception through
                // readException and reads the identifier as a string.
                val binder = connection.binderQueue.take()
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    binder.transact(1, data, reply, 0)
                    reply.readException()
                    result = reply.readString()
                } finally {
                    // Both parcels are recycled even if the transaction throws, and the outer
                    // finally unbinds in every case once binding succeeded.
                    reply.recycle()
                    data.recycle()
                }
            } finally {
                context.unbindService(connection)
            }
            return result
        }

        return ""
    }

    /**
     * Maps a KClass to its boxed Java class: int becomes java.lang.Integer and void becomes
     * java.lang.Void. Non-primitive classes are returned unchanged. The cast requires the KClass
     * to implement ClassBasedDeclarationContainer.
     */
    fun <T : Any> KClass<T>.toObjectType(): Class<T> {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }
        return when (jClass.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.java
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> jClass
        } as Class<T>
    }

    /**
     * Returns -1 when offline, -2 while connecting, 1 for wifi,
     * 2, 3 or 4 for 2G, 3G or LTE mobile networks and 5 for anything else.
     */
    fun getNetworkType(context: Context): Int {
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager? ?: return -1
        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return -1
        // A connecting network is reported as -2 before availability is checked.
        if (activeNetworkInfo.state == NetworkInfo.State.CONNECTING) {
            return -2
        }
        if (!activeNetworkInfo.isAvailable) {
            return -1
        }

        // Network type 1 is ConnectivityManager.TYPE_WIFI. A Wi-Fi network that is connected or
        // connecting returns 1 before the mobile type is looked at.
        val wifiInfo = connectivityManager.getNetworkInfo(1)
        if (wifiInfo != null) {
            val state = wifiInfo.state
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return 1
            }
        }

        val telephonyManager = context.getSystemService("phone") as TelephonyManager
        // Buckets TelephonyManager network type constants. Any type outside the three lists,
        // including 0 for unknown, gives 5.
        return when (telephonyManager.networkType) {
            1, 2, 4, 7, 11 -> 2
            3, 5, 6, 8, 9, 10, 12, 14, 15 -> 3
            13 -> 4
            else -> 5
        }
    }

    fun <T> nextOrDefault(iterator: Iterator<T>, defaultValue: T): T {
        // Consumes one element when there is one. An exhausted iterator returns the default
        // without being advanced.
        return if (iterator.hasNext()) iterator.next() else defaultValue
    }

    // Computes the combinatorial value encoded by the given element widths.
    fun countBitPatterns(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
        val length = widths.size
        var total = 0
        for (width in widths) {
            total += width
        }

        var value = 0
        var narrowMask = 0
        var bar = 0
        // Walks every element except the last. For each trial width below the element's actual
        // width, it adds the number of patterns the remaining elements could form, so the sum
        // ranks this width sequence among all sequences with the same total.
        while (bar < length - 1) {
            val barBit = 1 shl bar
            narrowMask = narrowMask or barBit
            var elementWidth = 1

            while (elementWidth < widths[bar]) {
                val remaining = total - elementWidth
                val elementsLeft = length - bar
                // binomial(remaining - 1, elementsLeft - 2) counts the ways to split the remaining
                // width among the other elementsLeft - 1 elements with each at least 1.
                var subValue = binomial(remaining - 1, elementsLeft - 2)
                // With noNarrow set and narrowMask cleared, splits where every other element is at
                // least 2 wide are removed; binomial(remaining - elementsLeft, elementsLeft - 2)
                // counts exactly those splits.
                if (noNarrow && narrowMask == 0 && remaining - (elementsLeft - 1) >= elementsLeft - 1) {
                    subValue -= binomial(remaining - elementsLeft, elementsLeft - 2)
                }

                // With at least two other elements, lessValue counts the splits that put some
                // element at each widthLeft above maxWidth, multiplied by the number of elements
                // that could take that width. With one other element, that element takes all of
                // remaining, and the single split is dropped when it exceeds maxWidth.
                if (elementsLeft - 1 > 1) {
                    var lessValue = 0
                    var widthLeft = remaining - (elementsLeft - 2)
                    while (widthLeft > maxWidth) {
                        lessValue += binomial(remaining - widthLeft - 1, elementsLeft - 3)
                        --widthLeft
                    }

                    subValue -= (length - 1 - bar) * lessValue
                } else if (remaining > maxWidth) {
                    --subValue
                }

                value += subValue
                ++elementWidth
                // Clears this element's bit after its first trial width, so the bit is only
                // present while the width-1 case is counted.
                narrowMask = narrowMask and barBit.inv()
            }

            // After the loop, elementWidth equals the element's width (or 1 if that width is at
            // most 1), so total becomes the width left for the later elements.
            total -= elementWidth
            ++bar
        }

        return value
    }

    fun buildEditIntent(path: String): Intent {
        // The path is appended unencoded to "sqlite:", e.g. "sqlite:/data/x.db".
        val intent = Intent("android.intent.action.EDIT")
        intent.setData(Uri.parse("sqlite:$path"))
        return intent
    }

    fun formatTime(format: String?, timeMs: Long): String {
        // Negative times clamp to 0. 3,725,000 ms is 3725 s, which splits into hours 1, minutes 2
        // and seconds 5.
        val totalSeconds = ((if (timeMs <= 0L) 0L else timeMs) / 1000L).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Known patterns are matched by content. The minutes field wraps at 60, so 3,725,000 ms
        // gives "02:05" and the hour is dropped.
        if ("%02d:%02d" == format) {
            return String.format("%02d:%02d", minutes, seconds)
        }

        if ("%02d:%02d:%02d" == format) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        // Any other non-empty format receives hours, minutes and seconds as its three arguments,
        // in that order. Null or empty falls back to the three-field pattern.
        val result: String = if (TextUtils.isEmpty(format)) "%02d:%02d:%02d" else format!!

        return String.format(result, hours, minutes, seconds)
    }

    fun formatDuration(duration: Long): String {
        // 3,599,999 ms gives "59:59", while 3,600,000 ms gives "01:00:00".
        if ((duration / 1000L).toInt() >= 3600) {
            return formatTime("%02d:%02d:%02d", duration)
        }
        return formatTime("%02d:%02d", duration)
    }

    fun getDateTimeFormat(dateStyle: Int, timeStyle: Int): DateFormat {
        val timePattern: String
        val datePattern: String
        // Styles 0 to 3 follow DateFormat FULL, LONG, MEDIUM and SHORT, and full and long share
        // one time pattern. For example, (2, 3) yields "MMM d, yyyy h:mm a" in Locale.US. Any
        // other style throws IllegalArgumentException.
        when (dateStyle) {
            0 -> datePattern = "EEEE, MMMM d, yyyy"
            1 -> datePattern = "MMMM d, yyyy"
            2 -> datePattern = "MMM d, yyyy"
            3 -> datePattern = "M/d/yy"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }

        when (timeStyle) {
            0 -> timePattern = "h:mm:ss a z"
            1 -> timePattern = "h:mm:ss a z"
            2 -> timePattern = "h:mm:ss a"
            3 -> timePattern = "h:mm a"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }

        return SimpleDateFormat("$datePattern $timePattern", Locale.US)
    }

    fun getMediaType(filePath: String): MediaType? {
        // '#' characters are stripped before the extension lookup. An unknown type falls back to
        // HttpParams.MEDIA_TYPE_STREAM, and MediaType.parse returns null for a type it cannot
        // parse.
        val type = URLConnection.getFileNameMap().getContentTypeFor(filePath.replace("#", ""))
        if (type == null) {
            return HttpParams.MEDIA_TYPE_STREAM
        }
        return MediaType.parse(type)
    }

    fun hasSameComparator(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
        // True only when elements carry an ordering equal to comparator. A SortedSet without its
        // own comparator counts as natural ordering, a k2 supplies its comparator(), and any other
        // Iterable gives false.
        Objects.requireNonNull(comparator)
        Objects.requireNonNull(elements)
        val elementsComparator: Comparator<*>?
        if (elements is SortedSet<*>) {
            elementsComparator = elements.comparator() ?: Ordering.natural<Comparable<Any>>()
        } else if (elements is k2<*>) {
            elementsComparator = elements.comparator()
        } else {
            return false
        }

        return comparator == elementsComparator
    }

    fun hashFloat(value: Float): Int {
        // Gives the same value as Float.hashCode on the boxed value.
        return java.lang.Float.valueOf(value).hashCode()
    }

    // Returns true when the table is missing or its columns differ from the given table description.
    fun isTableOutdated(database: SQLiteDatabase?, table: TableEntity): Boolean {
        val tableName = table.tableName
        var tableCount = 0
        // A null name, a null or closed database, or a failed count query leaves tableCount at 0,
        // and the table is then reported as outdated.
        if (tableName != null && database != null && database.isOpen) {
            var cursor: Cursor? = null
            try {
                cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", arrayOf("table", tableName))
                if (cursor.moveToFirst()) {
                    tableCount = cursor.getInt(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }

        if (tableCount <= 0) {
            return true
        }

        // database is non-null here, because a null database leaves tableCount at 0 and returns
        // above. Only the column names of this query are read, and the cursor is closed in the
        // finally block.
        val columnsCursor = database!!.rawQuery("select * from " + table.tableName, null) ?: return false
        try {
            val size = table.columnCount
            // A different column count means outdated, without comparing names.
            if (size != columnsCursor.columnCount) {
                return true
            }
            // Column order does not matter: each cursor column only has to exist in table.
            // Together with the equal count, the two sets of names match.
            for (i in 0 until size) {
                val columnName = columnsCursor.getColumnName(i)
                var index = -1
                for (j in 0 until table.columnCount) {
                    if (table.getColumnName(j) == columnName) {
                        index = j
                        break
                    }
                }

                if (index == -1) {
                    return true
                }
            }
            return false
        } finally {
            columnsCursor.close()
        }
    }

    fun isRangeClear(blackRow: ByteArray, from: Int, to: Int): Boolean {
        // Checks the half-open range [from, to). Positions outside the array are skipped and count
        // as clear, so a range entirely out of bounds returns true. Only a byte equal to 1 counts
        // as set.
        var i = from
        while (i < to) {
            if (i >= 0 && i < blackRow.size && blackRow[i].toInt() == 1) {
                return false
            }
            ++i
        }

        return true
    }

    fun isColumnClear(matrix: Array<ByteArray>, column: Int, from: Int, to: Int): Boolean {
        // Same rule down one column: row indices outside the matrix are skipped. For example, from
        // = -2 and to = 1 checks only row 0.
        var i = from
        while (i < to) {
            if (i >= 0 && i < matrix.size && matrix[i][column].toInt() == 1) {
                return false
            }
            ++i
        }

        return true
    }

    fun <T> lazyValue(initializer: () -> T): Lazy<T> {
        // Uses Kotlin's lazy in its default synchronized mode, so the initializer runs at most
        // once, on the first read of value.
        return lazy(initializer)
    }

    fun <T : Comparable<in T>> maxBy(iterable: Iterable<T>): T? {
        // An empty iterable returns null. On ties the earliest maximum is kept, because only a
        // strictly greater element replaces it.
        val iterator = iterable.iterator()
        if (!iterator.hasNext()) {
            return null
        } else {
            var max = iterator.next()
            while (iterator.hasNext()) {
                val next = iterator.next()

                if (max.compareTo(next) < 0) {
                    max = next
                }
            }
            return max
        }
    }

    fun <T> newArrayOfSameType(array: Array<T>, length: Int): Array<T> {
        // Uses the runtime component type of array, so a String array yields a new String array of
        // the given length filled with nulls.
        return java.lang.reflect.Array.newInstance(array.javaClass.componentType, length) as Array<T>
    }

    fun parseJsonElement(reader: c.i.c.i0.a_2): c.i.c.p {
        // isEmpty turns false only after reader.x() returns. An EOFException from that first call
        // therefore yields c.i.c.r.a, while one thrown later while reading is wrapped in c.i.c.y.
        var isEmpty = true
        try {
            reader.x()
            isEmpty = false
            return c.i.c.g0.c0.q.V.a(reader)
        } catch (e: EOFException) {
            if (isEmpty) {
                return c.i.c.r.a
            }
            throw c.i.c.y(e)
        } catch (e: c.i.c.i0.d_2) {
            throw c.i.c.y(e)
        } catch (e: IOException) {
            // Other I/O errors become c.i.c.q; number format errors become c.i.c.y.
            throw c.i.c.q(e)
        } catch (e: NumberFormatException) {
            throw c.i.c.y(e)
        }
    }

    @CanIgnoreReturnValue
    fun <T> addAll(collection: MutableCollection<T>, iterator: Iterator<T>): Boolean {
        Objects.requireNonNull(collection)
        Objects.requireNonNull(iterator)
        // changed is true if any add reported a change. For example, adding elements a set already
        // holds gives false. The iterator is consumed to the end either way.
        var changed = false
        while (iterator.hasNext()) {
            changed = changed or collection.add(iterator.next())
        }

        return changed
    }

    fun toPorterDuffMode(value: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
        // Unlisted values, including 0, return the given mode, which may itself be null.
        return when (value) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> mode
        }
    }

    fun applyHeaders(builder: Request.Builder, httpHeaders: HttpHeaders): Request.Builder {
        // An empty header map leaves the builder untouched, so headers it already has are kept.
        if (httpHeaders.headersMap.isEmpty()) {
            return builder
        }

        val headersBuilder = Headers.Builder()
        // Headers.Builder.add throws on invalid names or values. The loop stops at the first
        // failure, and the headers added before it are still applied.
        try {
            for ((key, value) in httpHeaders.headersMap.entries) {
                headersBuilder.add(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Request.Builder.headers replaces every header previously set on the builder.
        builder.headers(headersBuilder.build())
        return builder
    }

    fun <T> pollNext(iterator: MutableIterator<T>): T? {
        // Removes the element it returns. An exhausted iterator gives null, which cannot be told
        // apart from a returned null element.
        if (iterator.hasNext()) {
            val next = iterator.next()
            iterator.remove()
            return next
        }

        return null
    }

    // Penalty for runs of five or more equal modules in each row (or column).
    fun calcRunPenalty(matrix: c.i.d.x.e.b_2, isHorizontal: Boolean): Int {
        // When horizontal, the outer loop runs to matrix.c and reads rows[i][j]; when vertical,
        // the limits swap and it reads rows[j][i].
        val outerLimit = if (isHorizontal) matrix.c else matrix.b
        val innerLimit = if (isHorizontal) matrix.b else matrix.c
        val rows: Array<ByteArray> = matrix.a
        var penalty = 0
        for (i in 0 until outerLimit) {
            // previous starts at -1, so the first module always begins a new run.
            var previous: Byte = -1
            var runLength = 0
            for (j in 0 until innerLimit) {
                val bit = if (isHorizontal) rows[i][j] else rows[j][i]
                if (bit == previous) {
                    ++runLength
                } else {
                    if (runLength >= 5) {
                        // A run of 7 equal modules adds 7 - 5 + 3 = 5, and a run of exactly 5 adds
                        // 3. Shorter runs add nothing.
                        penalty += runLength - 5 + 3
                    }
                    previous = bit
                    runLength = 1
                }
            }

            // Scores the run that reaches the end of the line, which the inner loop never closes.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3
            }
        }

        return penalty
    }

    @CanIgnoreReturnValue
    fun <E> removeAllFrom(iterator: MutableIterator<E>, collection: Collection<Any?>): Boolean {
        // Removes each element found in collection and reports whether any removal happened. The
        // iterator always ends exhausted.
        Objects.requireNonNull(collection)
        var changed = false
        while (iterator.hasNext()) {
            if (collection.contains(iterator.next())) {
                iterator.remove()
                changed = true
            }
        }

        return changed
    }

    fun normalizeLanguageCode(language: String?): String {
        var language = language
        // Null, empty and "und" input all give "und".
        if (!TextUtils.isEmpty(language)) {
            if ("und" != language) {
                var lc: String
                lc = language!!.lowercase(Locale.getDefault())
                // Branch order decides the result, because most checks match substrings:
                // "cantonese" must come before the Chinese check, and any name containing "ind" or
                // "eng" (other than "bengali") stops at its earlier branch.
                if (lc.contains("cantonese")) {
                    language = "yue"
                } else if (TextUtils.equals(lc, "zho") || TextUtils.equals(lc, "chi") || lc.contains("chinese")) {
                    language = Locale.SIMPLIFIED_CHINESE.language
                } else if (TextUtils.equals(lc, "cze") || lc.contains("czech")) {
                    language = "cs"
                } else if (TextUtils.equals(lc, "dut") || lc.contains("dutch")) {
                    language = "nl"
                } else if (TextUtils.equals(lc, "fre") || TextUtils.equals(lc, "fra") || lc.contains("french")) {
                    language = "fr"
                } else if (TextUtils.equals(lc, "ger") || lc.contains("german") || lc.contains("deu")) {
                    language = "de"
                } else if (TextUtils.equals(lc, "gre") || lc.contains("greek")) {
                    language = "el"
                } else if (TextUtils.equals(lc, "may") || lc.contains("malay")) {
                    language = "ms"
                } else if (lc.contains("indonesian") || lc.contains("ind")) {
                    language = "ms-ind"
                } else if (TextUtils.equals(lc, "rum") || lc.contains("romanian")) {
                    language = "ro"
                } else if (TextUtils.equals(lc, "slo")) {
                    language = "sk"
                } else if (TextUtils.equals(lc, "baq")) {
                    language = "eu"
                } else if (lc.contains("danish")) {
                    language = "da"
                } else if ((lc.contains("english") || lc.contains("eng")) && !lc.contains("bengali")) {
                    language = "en"
                } else if (lc.contains("finnish")) {
                    language = "fi"
                } else if (lc.contains("filipino")) {
                    language = "fil"
                } else if (lc.contains("gallegan")) {
                    language = "gl"
                } else if (lc.contains("hebrew")) {
                    language = "he"
                } else if (lc.contains("hungarian")) {
                    language = "hu"
                } else if (lc.contains("italian")) {
                    language = "it"
                } else if (lc.contains("japanese")) {
                    language = "ja"
                } else if (lc.contains("korean") || lc.contains("kor")) {
                    language = "ko"
                } else if (lc.contains("spanish") || lc.contains("spa")) {
                    language = "es"
                } else if (lc.contains("polish")) {
                    language = "pl"
                } else if (lc.contains("portuguese")) {
                    language = "pt"
                } else if (lc.contains("russian")) {
                    language = "ru"
                } else if (lc.contains("swedish")) {
                    language = "sv"
                } else if (lc.contains("thai") || lc.contains("tha")) {
                    language = "th"
                } else if (lc.contains("turkish")) {
                    language = "tr"
                } else if (lc.contains("vietnamese") || lc.contains("vie")) {
                    language = "vi"
                } else if (lc.contains("arabic") || lc.contains("ara")) {
                    language = "ar"
                } else if (lc.contains("basque")) {
                    language = "eu"
                } else if (lc.contains("catalan")) {
                    language = "ca"
                } else if (lc.contains("croatian")) {
                    language = "hbs-hrv"
                } else if (lc.contains("norwegian")) {
                    language = "no-nob"
                } else if (lc.contains("ukrainian")) {
                    language = "uk"
                } else if (lc.contains("norwegian")) {
                    language = "no-nno"
                } else if (!TextUtils.equals(lc, "ben") && !lc.contains("bengali")) {
                    if (TextUtils.equals(lc, "jpn")) {
                        language = Locale.JAPANESE.language
                    } else {
                        language = lc
                    }
                } else {
                    language = "bn"
                }
                var localeForLanguageTag: Locale
                // Locale.forLanguageTag is used from API 21; older devices build a Locale from the
                // raw string.
                if (Util.SDK_INT >= 21) {
                    localeForLanguageTag = Locale.forLanguageTag(language)
                } else {
                    localeForLanguageTag = Locale(language)
                }

                val locale = Util.getDefaultDisplayLocale()
                // The display name is in the language itself: "fr" gives "français", which becomes
                // "Français" after its first code point is upper-cased in the default display
                // locale.
                var displayName = localeForLanguageTag.getDisplayName(localeForLanguageTag)
                if (TextUtils.isEmpty(displayName)) {
                    return "und"
                }

                try {
                    // offsetByCodePoints keeps a surrogate pair together. If it throws, the name
                    // is returned as it is.
                    val next = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, next).uppercase(locale) + displayName.substring(next)
                } catch (e: IndexOutOfBoundsException) {
                }

                return displayName
            }

            return "und"
        }

        return "und"
    }

    fun roundToInt(value: Float): Int {
        // Rounds half up for non-negative values, so 2.5 becomes 3. For negatives the Int
        // conversion truncates toward zero, so -2.7 becomes -2.2 and then -2.
        return (value + 0.5f).toInt()
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun throwIfFailure(value: Any?) {
        // A value of type e.f_2.b_2 rethrows its stored exception. Any other value, including
        // null, passes without effect.
        if (value is e.f_2.b_2) {
            throw value.exception
        }
    }

    @CanIgnoreReturnValue
    fun checkElementsNotNull(array: Array<Any?>, length: Int): Array<Any?> {
        var i = 0
        while (i < length) {
            checkNotNullAt(array[i], i)
            ++i
        }

        return array
    }

    //这个函数的功能是将传入的Collection<Number>类型转换为整型数组返回。
    fun toIntArrayOf(numberCollection: Collection<Number>): IntArray {
        // A c.i.b.d.a_2 uses its own conversion. Otherwise a snapshot array is converted element
        // by element: a null element throws NullPointerException, and toInt truncates, so 2.9
        // becomes 2.
        if (numberCollection is c.i.b.d.a_2) {
            return numberCollection.toIntArray()
        }
        val numberList = numberCollection.toTypedArray()
        val size = numberList.size
        val intValues = IntArray(size)
        for (i in 0 until size) {
            val number: Number = numberList[i]
            Objects.requireNonNull(number)
            intValues[i] = number.toInt()
        }
        return intValues
    }

    fun checkNotNull(name: String, value: Any?){
        if (value == null) {
            // The message names the argument, e.g. "url should not be null".
            throw NullPointerException("$name should not be null")
        }
    }

    /** Serializes the object with Java serialization; returns null if writing fails. */
    fun serializeToBytes(target: Any?): ByteArray?{
        var bos: ByteArrayOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            //序列化
            bos = ByteArrayOutputStream()
            oos = ObjectOutputStream(bos)
            // An object that is not serializable throws NotSerializableException, an IOException,
            // and the method then returns null.
            oos.writeObject(target)
            oos.flush()
            val bytes: ByteArray = bos.toByteArray()
            return bytes
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
        finally {
            // The object stream is closed first, then the byte stream. closeQuietly prints any
            // close error instead of throwing.
            closeQuietly(oos)
            closeQuietly(bos)
        }
        return null
    }

    fun checkNecessary(expression: Boolean){
        if (!expression) {
            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }
    }

    /** Reads back an object written by [serializeToBytes]; returns null on failure. */
    fun deserializeFromBytes(bytes: ByteArray?): Any? {
        // A null array returns null without building any streams.
        if (bytes == null) {
            return null;
        }
        var bis: ByteArrayInputStream?=null
        var ois: ObjectInputStream?=null
        try {
            bis = ByteArrayInputStream(bytes)
            ois = ObjectInputStream(bis)
            val result = ois.readObject()
            return result
        } catch (e: Exception) {
            // Catches every exception, including ClassNotFoundException and a corrupted stream,
            // and then returns null.
            e.printStackTrace()
        } finally {
            closeQuietly(ois)
            closeQuietly(bis)
        }
        return null
    }

    @CanIgnoreReturnValue
    fun toByteExact(value:Long):Byte{
        // only values 0..255 pass the check
        Preconditions.checkArgument(value shr 8 == 0L, "out of range: %s", value);
        // 200 passes and becomes byte -56; 256 and -1 fail with IllegalArgumentException.
        return value.toByte()
    }

    fun toCharExact(value:Long):Char{
        // 65 becomes 'A'. 70000 wraps to code 4464 on conversion, the comparison fails and
        // IllegalArgumentException is thrown. Negative input fails the same way.
        val result:Char = value.toInt().toChar()
        Preconditions.checkArgument(result.code.toLong() == value, "Out of range: %s", value)
        return result
    }

    fun logWarning(message: String?, warning: Throwable?): Int {
        // Logs under the tag "greenDAO" and returns the byte count from Log.
        return Log.w("greenDAO", message, warning)
    }

    fun toIntExact(value: Long): Int {
        // 2147483648L narrows to Int.MIN_VALUE, which differs from the input, so the check throws.
        val result = value.toInt()
        // the narrowed value equals the input only if it fits into an Int
        Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
        return result
    }

    @Throws(IOException::class)
    fun <K, V> writeMultimap(multimap: Multimap<K, V>, stream: ObjectOutputStream) {
        // The multimap must be a ForwardingMultimap. The stream holds the key count, then for each key the key,
        // its value count and its values, and a reader has to follow the same order.
        val map = multimap as ForwardingMultimap<K, V>
        // For {a=[1, 2], b=[3]} this writes 2, then a, 2, 1, 2, then b, 1, 3.
        stream.writeInt(map.asMap().size)
        for (entry in map.asMap().entries) {
            stream.writeObject(entry.key)
            stream.writeInt(entry.value.size)
            for (value in entry.value) {
                stream.writeObject(value)
            }
        }
    }

    fun clearIterator(iterator: MutableIterator<*>) {
        Objects.requireNonNull(iterator)
        // Removes every remaining element by calling next and then remove, so the iterator must
        // support remove.
        while (iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        // A null argument is ignored. Close errors of any kind are printed, not thrown.
        if (closeable!= null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun maxFloat(float1: Float, float2: Float): Float {
        // Every comparison with NaN is false, so maxFloat(NaN, 1f) returns NaN but maxFloat(1f,
        // NaN) returns 1f.
        return if (float1 < float2) float2 else float1
    }

    fun minFloat(a: Float, b: Float): Float {
        // Same NaN rule: whenever either argument is NaN, a is returned.
        return if (a > b) b else a
    }

    //Return binomial Coefficient .
    fun binomial(n: Int, r: Int): Int {
        // Multiplies n down to the larger of r and n - r, dividing by 1 up to the smaller one
        // along the way to keep intermediates small. For binomial(5, 2): 5 / 1 = 5, then 5 * 4 / 2
        // = 10, so the result is 10.
        var minDenominator = n - r
        var maxDenominator = r
        if (minDenominator > maxDenominator) {
            minDenominator = r
            maxDenominator = n - r
        }

        var value = 1
        var divisor = 1
        var i = n
        while (i > maxDenominator) {
            value *= i
            if (divisor <= minDenominator) {
                value /= divisor
                ++divisor
            }

            --i
        }

        // Finishes any divisions left when the product loop ran fewer steps than the smaller
        // denominator.
        while (divisor <= minDenominator) {
            value /= divisor
            ++divisor
        }

        return value
    }


    /**
     * @param value The value we want to compare
     * @param min The minimum value which could be returned
     * @param max The maximum value which could be returned
     * @return If value is bigger than max, returns max. If value is smaller than min,
     * returns min. Otherwise it returns value.
     */
    fun clampInt(value: Int, min: Int, max: Int): Int {
        // clampInt(12, 0, 10) gives 10 and clampInt(-3, 0, 10) gives 0. A min above max throws
        // before any clamping.
        if (min > max) {
            throw IllegalArgumentException(
                Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", min, max)
            )
        }
        return Math.min(Math.max(value, min), max)
    }

    fun containsElement(iterator: Iterator<*>, element: Any?): Boolean {
        // Null is handled apart, so equals is only called on a non-null element. In the other
        // branch element's own equals decides the match. Both loops consume the iterator up to the
        // match or the end.
        if (element == null) {
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    return true
                }
            }
        }
        else {
            while (iterator.hasNext()) {
                if (element == iterator.next()) {
                    return true
                }
            }
        }

        return false
    }

    fun toLocaleCode(track: com.kk.taurus.playerbase.entity.TimedTextSource?): String {
        if (track != null) {
            val language = track.language
            // A null track gives "". Listed three-letter codes map to shorter codes, and any other
            // code passes through unchanged.
            return when (language) {
                "ara" -> "ar"
                "chi", "zho" -> if (TextUtils.equals(track.lable, "\u7b80\u4f53")) {
                    Locale.SIMPLIFIED_CHINESE.toString()
                } else {
                    Locale.TRADITIONAL_CHINESE.toString()
                }
                "dan" -> "da"
                "dut" -> "nl"
                "eng" -> Locale.ENGLISH.language
                "fra", "fre" -> Locale.FRENCH.language
                "ger" -> "de"
                "gre" -> "el"
                "ind" -> "in"
                "ita" -> Locale.ITALIAN.language
                "jpn" -> Locale.JAPANESE.language
                "kor" -> Locale.KOREAN.language
                "may", "msa" -> "ms"
                "spa" -> "es"
                "tha" -> "th"
                "vie" -> "vi"
                else -> language
            }
        }
        return ""
    }

    fun createQrBitmap(url: String?, widthPix: Int, heightPix: Int, icon: Bitmap?): Bitmap?{
        // Null or empty text gives null.
        if (TextUtils.isEmpty(url)) {
            return null
        }
        try {
            val halfWidth = widthPix / 2
            val halfHeight = heightPix / 2
            //文字转换成二维码
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix,  Hashtable<EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "utf-8")
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                //设置二维码边的空度，非负数字
                put(EncodeHintType.MARGIN, 0)
            })

            val pixs = IntArray(widthPix * heightPix)

            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    // the centre area has zero size, so this never matches
                    if (x >= halfWidth && x < halfWidth + 0 && y >= halfHeight && y < halfHeight + 0) {
                        throw NullPointerException()
                    }

                    // Set modules become opaque black (0xFF000000) and the others opaque white.
                    // Pixels are stored one int each in row-major order.
                    if (matrix.get(x, y)) {
                        pixs[y * widthPix + x] = -0x1000000
                    } else {
                        pixs[y * widthPix + x] = -0x1
                    }
                }
            }
            val bitMap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            bitMap.setPixels(pixs, 0, widthPix, 0, 0, widthPix, heightPix)
            return bitMap
        } catch (e: WriterException) {
            // Encoding errors are printed and give null.
            e.printStackTrace()
            return null
        }
    }

    fun appendQueryParams(url: String, params: Map<String, List<String>>): String {
        try {
            val stringBuilder = StringBuilder()
            stringBuilder.append(url)
            if (url.indexOf('&') <= 0 && url.indexOf('?') <= 0) {
                stringBuilder.append("?")
            } else {
                stringBuilder.append("&")
            }
            for ((key, valueList) in params) {
                for (value in valueList) {
                    // URLEncoder encodes spaces as '+'. Keys are appended as given, without
                    // encoding.
                    val encodedValue = URLEncoder.encode(value, "UTF-8")
                    stringBuilder.append(key).append("=").append(encodedValue).append("&")
                }
            }
            // Drops the trailing '&'. With no params it drops the '?' or '&' added above, so the
            // url comes back unchanged.
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
            return stringBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return url
    }

    fun logDebug(message: String): Int {
        return Log.d("greenDAO", message)
    }

    fun deleteRecursively(f: File?): Boolean {
        if (f != null && f.exists()) {
            if (f.isFile) {
                f.delete()
            } else if (f.isDirectory) {
                // Children are deleted first, because File.delete does not remove a non-empty
                // directory. listFiles returns null on an I/O error, and then the children are
                // skipped. The method returns true in every case.
                val files = f.listFiles()
                if (files != null) {
                    for (file in files) {
                        deleteRecursively(file)
                    }
                }
                f.delete()
            }
        }
        return true
    }

    fun distanceF(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx: Float = x1 - x2
        val dy: Float = y1 - y2
        // Euclidean distance, so (0, 0) to (3, 4) gives 5.
        return Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
    }

    fun distanceI(x1: Int, y1: Int, x2: Int, y2: Int): Float {
        val dx: Int = x1 - x2
        val dy: Int = y1 - y2
        // Differences are squared in Int arithmetic before the conversion to double.
        return Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
    }

    //多种焦点缩放方式
    fun getFocusZoomFactor(zoomLevel: Int): Int {
        // Returns a fraction resource id. Levels outside 1 to 6 give 0, which is not a resource
        // id.
        return when (zoomLevel) {
            1 -> R.fraction.lb_focus_zoom_factor_small
            2 -> R.fraction.lb_focus_zoom_factor_medium
            3 -> R.fraction.lb_focus_zoom_factor_large
            4 -> R.fraction.lb_focus_zoom_factor_xsmall
            5 -> R.fraction.lb_focus_zoom_factor_xxsmall
            6 -> R.fraction.lb_focus_zoom_factor_xxxsmall
            else -> 0
        }
    }

    fun hashLong(value: Long): Int {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so 1L shl 32 gives 1.
        return (value xor (value ushr 32)).toInt()
    }

    fun growCapacity(currCap: Int): Int {
        // Turns an expected size into a capacity for a 0.75 load factor: 12 gives 12 / 0.75 + 1 =
        // 17. Sizes below 3 just add 1, negative sizes are returned as they are, and 2^30 or more
        // gives Int.MAX_VALUE.
        if (currCap < 0) {
            return currCap
        }
        if (currCap < 3) {
            return currCap + 1
        }
        if (currCap < 1073741824) {
            return (currCap / 0.75f + 1.0f).toInt()
        }
        return Int.MAX_VALUE
    }

    fun clampToInt(value: Long): Int {
        // Saturating conversion: 3000000000L gives Int.MAX_VALUE instead of a wrapped negative
        // value.
        if (value > 2147483647L) {
            return Int.MAX_VALUE
        }
        if (value < -2147483648L) {
            return Int.MIN_VALUE
        }
        return value.toInt()
    }

    /** Returns the string or, if it is null, an empty string. */
    fun nullToEmpty(string: String?): String {
        return string ?: ""
    }
}
