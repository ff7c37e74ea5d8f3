/*
 * Collects static helpers used across the app: reading a file path out of an Intent and writing
 * paths back as URI extras, checking file names and MIME type strings, resolving theme attributes
 * and blending colors, and running Kotlin coroutine builders from Java. It also holds
 * bit-shuffling routines built on Bits.bitPermuteStep, a named-curve lookup and the two
 * ValueChecker methods. The path helpers work as a pair: putPathExtra stores a URI string under
 * the same extra key that parseIntentPath reads first. The methods keep no state between calls.
 * The coroutine wrappers take flags as a bit mask, where bit 1 swaps in an empty context and bit 2
 * replaces the next argument with a default.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.bouncycastle.math.raw.Bits;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ScopeRegistration;

import com.google.android.material.textfield.TextInputLayout;

import paths.FilePath;
import paths.ValueChecker;

import ui.TextInputWatcher;

import strings.PathStrings;

import coroutines.AbstractCoroutine;
import coroutines.BlockingCoroutine;
import coroutines.CompletableJob;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.DispatchedCoroutine;
import coroutines.Dispatchers;
import coroutines.EventLoop;
import coroutines.Incomplete;
import coroutines.Job;
import coroutines.LazyStandaloneCoroutine;
import coroutines.MainCoroutineDispatcher;
import coroutines.StandaloneCoroutine;
import coroutines.ThreadLocalEventLoop;
import coroutines.UndispatchedCoroutine;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.LockSupport;

import channels.BufferOverflow;
import channels.Channel;
import channels.ProducerCoroutine;
import channels.ReceiveChannel;

import me.zhanghai.android.files.provider.common.ByteString;

import my.zhanghai.android.files.R;

import internal.MainDispatcherLoader;
import internal.ScopeCoroutine;
import internal.ThreadContext;

import collections.CollectionUtils;

import enums.EnumSupport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import kotlin.jvm.internal.Intrinsics;

import coroutinesupport.CoroutineHelpers;

import shared.SharedFunctions;

import theme.ThemeAttrs;

import graphics.ColorMath;

import scopes.CoroutineContexts;

import kotlin.Unit;

import curves.CurveTable;

import curveparams.CurveParameters;

import spec.NamedCurveSpec;

import iterators.ElementIterator;

import loaders.ClassLoaders;

import callbacks.ErrorTarget;

import reporting.Reporter;

/**
 * Implements ValueChecker with checks that only test for null or rethrow a supplied exception;
 * every other member is static.
 */
public class AppUtils implements ValueChecker {
    public static AppUtils instance;

    /**
     * Single-entry attribute array naming the swipe-refresh spinner background color attribute.
     */
    public static final int[] progressSpinnerAttrs = {
            R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor
    };

    /**
     * Tries four sources in a fixed order and returns the first that yields a path: the PATH_URI
     * string extra, then the data URI (a content scheme only when useContentUri is true, a file
     * scheme or no scheme as a normalized path), then a file-scheme INITIAL_URI parcelable extra,
     * then the ABSOLUTE_PATH extra. A malformed URI only prints its stack trace and falls through
     * to the next source. The result is null when no source matches.
     */
    public static final FilePath parseIntentPath(Intent intent, boolean useContentUri) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        String path = intent.getStringExtra("com.example.files.extra.PATH_URI");
        if (path != null) {
            URI pathUri = null;
            try {
                // If the extra does not parse, pathUri stays null and the data URI is tried next.
                pathUri = new URI(path);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (pathUri != null) {
                return SharedFunctions.pathFromUri(pathUri);
            }
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            // A content URI with useContentUri false matches neither branch, so control moves on
            // to the extras below.
            if ("content".equals(scheme)) {
                if (useContentUri) {
                    URI uriValue = null;
                    try {
                        // The string form is tried first. If it fails, the URI is rebuilt from its
                        // decoded parts with the multi-argument constructor, which quotes illegal
                        // characters.
                        uriValue = new URI(uri.toString());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        try {
                            uriValue = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(),
                                    uri.getPort(), uri.getPath(), uri.getQuery(), uri.getFragment());
                        } catch (URISyntaxException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (uriValue != null) {
                        return SharedFunctions.pathFromUri(uriValue);
                    }
                }
            } else if (scheme == null || scheme.equals("file")) {
                // A URI without a scheme is treated like a file URI.
                String uriPath = uri.getPath();
                // A URI with no path gives null here, and the later sources are still tried.
                String filePath = uriPath != null ? PathStrings.normalize(uriPath) : null;
                if (filePath != null) {
                    return SharedFunctions.pathOf(filePath);
                }
            }
        }
        // Sets the class loader before the parcelable extra is read, so the Uri can be unparcelled
        // with the app's classes.
        intent.setExtrasClassLoader(ClassLoaders.appClassLoader);
        uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        // Only a file-scheme initial URI is used; any other scheme falls through to the
        // absolute-path extra.
        if (uri != null && Intrinsics.areEqual(uri.getScheme(), "file")) {
            String uriPath = uri.getPath();
            String filePath = uriPath != null ? PathStrings.normalize(uriPath) : null;
            if (filePath != null) {
                return SharedFunctions.pathOf(filePath);
            }
        }
        String absolutePath = intent.getStringExtra("org.openintents.extra.ABSOLUTE_PATH");
        String filePath = absolutePath != null ? PathStrings.normalize(absolutePath) : null;
        if (filePath != null) {
            return SharedFunctions.pathOf(filePath);
        }
        return null;
    }

    /**
     * Same lookup as parseIntentPath, except that a content URI in the data is never turned into a
     * path.
     */
    public static final FilePath parseIntentPathWithoutContent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        return AppUtils.parseIntentPath(intent, false);
    }

    /**
     * Accepts a non-empty name that contains no NUL byte and no '/' byte, so the name is a single
     * path element. Anything else throws IllegalArgumentException. The same instance is returned,
     * so the call can wrap an expression.
     */
    public static final ByteString requireFileName(ByteString fileName) {
        if (!(fileName.isNotEmpty() && !fileName.contains((byte) '\0')
                && !fileName.contains((byte) '/'))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return fileName;
    }

    /**
     * Throws IllegalArgumentException when isMimeType rejects the string; otherwise returns it
     * unchanged.
     */
    public static final String requireMimeType(String mimeTypeString) {
        Intrinsics.checkNotNullParameter(mimeTypeString, "<this>");
        if (!AppUtils.isMimeType(mimeTypeString)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return mimeTypeString;
    }

    /**
     * Returns the input when isMimeType accepts it, else null.
     */
    public static final String validMimeTypeOrNull(String mimeTypeString) {
        if (!AppUtils.isMimeType(mimeTypeString)) {
            mimeTypeString = null;
        }
        return mimeTypeString;
    }

    /**
     * A null path stores a null string, which parseIntentPath's getStringExtra then reads as
     * absent.
     */
    public static final void putPathExtra(Intent intent, FilePath path) {
        URI uri = path != null ? path.toUri() : null;
        intent.putExtra("com.example.files.extra.PATH_URI", uri != null ? uri.toString() : null);
    }

    /**
     * Unlike putPathExtra, this stores java.net.URI objects rather than strings, as a Serializable
     * ArrayList under PATH_URI_LIST. The initial capacity comes from
     * CollectionUtils.sizeOrDefault, with 10 as the fallback.
     */
    public static final void putPathListExtra(Intent intent, List<FilePath> paths) {
        ArrayList<URI> uris = new ArrayList<>(CollectionUtils.sizeOrDefault(paths, 10));
        Iterator<FilePath> iterator = paths.iterator();
        while (iterator.hasNext()) {
            uris.add(iterator.next().toUri());
        }
        intent.putExtra("com.example.files.extra.PATH_URI_LIST", uris);
    }

    /**
     * Returns the data word of the resolved TypedValue, or defaultValue when ThemeAttrs.resolve
     * yields null.
     */
    public static int getThemeAttrOrDefault(Context context, int attr, int defaultValue) {
        TypedValue typedValue = ThemeAttrs.resolve(context, attr);
        return typedValue != null ? typedValue.data : defaultValue;
    }

    /**
     * Resolves against the view's context and passes the view class's canonical name along to
     * resolveOrThrow.
     */
    public static int resolveThemeAttr(View view, int attr) {
        return ThemeAttrs.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Returns the lifecycle's cached scope and builds one on first use. The loop with
     * compareAndSet handles concurrent callers: if another thread stores a scope first, the CAS
     * fails and the next pass returns the stored one.
     */
    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        Lifecycle lifecycle = owner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        while (true) {
            LifecycleCoroutineScopeImpl existing = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
            if (existing != null) {
                return existing;
            }
            // The scope's context is a fresh job plus the immediate main dispatcher.
            CompletableJob job = Jobs.createJob(null, 1);
            MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
            MainCoroutineDispatcher dispatcher = mainDispatcher.getImmediate();
            CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus(job, dispatcher);
            LifecycleCoroutineScopeImpl coroutineScope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            // Only the caller whose CAS wins launches the registration. Because mask 2 is passed,
            // launchWithMode replaces the 0 start argument with mode 1.
            if (lifecycle.mInternalScopeRef.compareAndSet(null, coroutineScope)) {
                launchWithMode(coroutineScope, mainDispatcher.getImmediate(), 0, new ScopeRegistration(coroutineScope, null), 2, null);
                return coroutineScope;
            }
        }
    }

    /**
     * Checks only the positions of '/', ';' and '+'. There must be at least one character before
     * '/'. A ';' must sit at least two characters after '/'. A '+' found before any ';' must be at
     * least two after '/' and before the subtype end. For example, "text/plain" has '/' at 4 and
     * no ';' or '+', so it is accepted; "/x" has '/' at 0, so it is rejected.
     */
    public static final boolean isMimeType(String str) {
        int typeEndIndex = str.indexOf('/');
        if (typeEndIndex == -1 || !(1 <= typeEndIndex && typeEndIndex < str.length())) {
            return false;
        }

        int paramsIndex = str.indexOf(';');
        if (paramsIndex != -1 && !(paramsIndex < str.length() && typeEndIndex + 2 <= paramsIndex)) {
            return false;
        }

        int subtypeIndex = str.indexOf('+');
        if (subtypeIndex == -1 || (paramsIndex != -1 && subtypeIndex > paramsIndex)) {
            return true;
        }

        // For example, in "application/ld+json" the '/' is at 11, the '+' at 14 and the end at 19.
        // Since 14 < 19 and 13 <= 14, the string is accepted.
        int subtypeEndIndex = paramsIndex == -1 ? str.length() : paramsIndex - 1;
        return subtypeIndex < subtypeEndIndex && typeEndIndex + 2 <= subtypeIndex;
    }

    /**
     * A null value throws NullPointerException. A supplied exception is rethrown unchecked through
     * sneakyThrow. Otherwise the method returns 1.
     */
    @Override
    public int validate(Object value, IOException exception) {
        try {
            Objects.requireNonNull(value, "Value must not be null");
            if (exception != null) {
                throw exception;
            }
            return 1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only null-checks both arguments; the reporter itself is never called.
     */
    @Override
    public int validateWith(Object value, Reporter reporter) {
        Objects.requireNonNull(value, "Value must not be null");
        Objects.requireNonNull(reporter, "Value must not be null");
        return 1;
    }

    /**
     * Bit 1 of mask replaces the context with EmptyCoroutineContext and bit 2 sets capacity to 0.
     * Then produce is called with SUSPEND overflow, start mode 1 and no completion handler.
     */
    public static ReceiveChannel produceWithDefaults(CoroutineScope scope, CoroutineContext context, int capacity,
            Function2 block, int mask) {
        return produce(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? 0 : capacity,
                BufferOverflow.SUSPEND, 1, null, block);
    }

    /**
     * Runs block on a BlockingCoroutine and parks the calling thread until it finishes, then
     * returns its result or throws its failure cause. When the context has no interceptor, the
     * thread's event loop is added as the dispatcher. When it has one, the thread's current loop,
     * which may be null, is used only to process events.
     */
    public static final Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            Thread thread = Thread.currentThread();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = context.get(key);
            EventLoop eventLoop;
            CoroutineDispatcher defaultDispatcher;
            if (interceptor == null) {
                eventLoop = ThreadLocalEventLoop.getEventLoop();
                context = context.plus(eventLoop);
                Intrinsics.checkNotNullParameter(context, "context");
                defaultDispatcher = Dispatchers.Default;
                // Dispatchers.Default is added only while the context still lacks an interceptor
                // key.
                if (context != defaultDispatcher && context.get(key) == null) {
                    context = context.plus(defaultDispatcher);
                }
            } else {
                eventLoop = ThreadLocalEventLoop.ref.get();
                defaultDispatcher = Dispatchers.Default;
                if (context != defaultDispatcher && context.get(key) == null) {
                    context = context.plus(defaultDispatcher);
                }
            }
            BlockingCoroutine coroutine = new BlockingCoroutine<>(context, thread, eventLoop);
            coroutine.start(1, coroutine, block);
            try {
                EventLoop startLoop = coroutine.eventLoop;
                if (startLoop != null) {
                    // The loop's use count is raised here and lowered in the finally, so it is
                    // balanced even when an interrupt ends the wait.
                    startLoop.incrementUseCount(false);
                }
                try {
                    // Parks the thread and runs queued events until the coroutine completes.
                    while (true) {
                        // An interrupt cancels the coroutine and then surfaces to the caller as
                        // InterruptedException.
                        if (Thread.interrupted()) {
                            InterruptedException interrupted = new InterruptedException();
                            coroutine.cancelCoroutine(interrupted);
                            throw interrupted;
                        }
                        EventLoop currentLoop = coroutine.eventLoop;
                        // processNextEvent gives the time to park before the next event. With no
                        // loop, the thread parks until it is unparked.
                        long parkNanos = currentLoop == null ? Long.MAX_VALUE : currentLoop.processNextEvent();
                        // The state is checked after processing, so a coroutine that the last
                        // event completed exits without parking.
                        if (!(coroutine.getState() instanceof Incomplete)) {
                            break;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                } finally {
                    EventLoop endLoop = coroutine.eventLoop;
                    if (endLoop != null) {
                        endLoop.decrementUseCount(false);
                    }
                }
            } catch (Throwable thrown) {
                throw thrown;
            }
            // A CompletedExceptionally state rethrows its cause; any other unboxed state is
            // returned as the value.
            Object result = CoroutineHelpers.unboxState(coroutine.getState());
            CompletedExceptionally failure;
            if (result instanceof CompletedExceptionally) {
                failure = (CompletedExceptionally) result;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.cause;
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions escape undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only bit 1 of mask is read; the last argument is ignored.
     */
    public static Object runBlockingWithDefaults(CoroutineContext context, Function2 block, int mask, Object unused) {
        return runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    /**
     * Chooses a start path by comparing the merged context with the caller's. Identical contexts
     * run the block in place on a ScopeCoroutine. If only the interceptor is the same, the block
     * runs undispatched with the new thread-context elements installed. A different interceptor
     * dispatches the block on a DispatchedCoroutine and returns its getResult value.
     */
    public static final Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        CoroutineContext oldContext = continuation.getContext();
        CoroutineContext newContext = oldContext.plus(context);
        // ensureActive throws first if the merged context's job is no longer active, so no
        // coroutine is built.
        CoroutineHelpers.ensureActive(newContext);
        Object result;
        if (newContext == oldContext) {
            ScopeCoroutine coroutine = new ScopeCoroutine<>(newContext, continuation);
            result = CoroutineHelpers.startUndispatched(coroutine, coroutine, block);
        } else {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            if (Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
                UndispatchedCoroutine coroutine = new UndispatchedCoroutine<>(newContext, continuation);
                // update installs newContext's thread-local elements, and the finally restores the
                // previous values even when the block throws.
                Object oldValue = ThreadContext.update(newContext, null);
                try {
                    result = CoroutineHelpers.startUndispatched(coroutine, coroutine, block);
                } finally {
                    ThreadContext.restore(newContext, oldValue);
                }
            } else {
                DispatchedCoroutine coroutine = new DispatchedCoroutine<>(newContext, continuation);
                SharedFunctions.startCancellable(block, coroutine, coroutine, null, 4);
                result = coroutine.getResult();
            }
        }
        return result;
    }

    /**
     * Calls onError on each target's listener in order. An exception from one listener stops the
     * rest.
     */
    public static void reportError(Throwable error, ErrorTarget... targets) {
        for (ErrorTarget target : targets) {
            target.listener.onError(error);
        }
    }

    // Spreads the bits of each value over two words, even bit positions first.
    public static void expandBitsToEven(long[] source, int sourceOffset, int count, long[] target, int targetOffset) {
        // Each source word produces two target words starting at targetOffset, which advances by
        // 2. The target therefore needs 2 * count free slots.
        for (int index = 0; index < count; index++) {
            long shuffled = Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(
                    Bits.bitPermuteStep(Bits.bitPermuteStep(source[sourceOffset + index], 4294901760L, 16),
                            280375465148160L, 8),
                    67555025218437360L, 4), 868082074056920076L, 2), 2459565876494606882L, 1);
            target[targetOffset] = shuffled & 0x5555555555555555L;
            // Shifting right by one before masking brings the other half of the bits down onto the
            // same alternating positions.
            target[targetOffset + 1] = shuffled >>> 1 & 0x5555555555555555L;
            targetOffset += 2;
        }
    }

    public static LifecycleCoroutineScope unusedScopeType;

    /**
     * Returns null when neither lookup finds parameters. Otherwise the spec carries the caller's
     * name string as given, with the curve, generator, order, cofactor and seed of the parameters
     * found.
     */
    public static NamedCurveSpec getNamedCurveSpec(String name) {
        // A known curve name is looked up first. Otherwise the name itself is tried as an
        // identifier string, and one that ASN1ObjectIdentifier rejects gives null.
        ASN1ObjectIdentifier oid = CurveTable.nameToOid.get(name);
        CurveParameters parameters;
        if (oid == null) {
            parameters = null;
        } else {
            parameters = CurveTable.getByOid(oid);
        }
        if (parameters == null) {
            try {
                parameters = CurveTable.getByOid(new ASN1ObjectIdentifier(name));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (parameters == null) {
            return null;
        }
        return new NamedCurveSpec(name, parameters.curve, parameters.getGenerator(), parameters.order,
                parameters.cofactor, parameters.getSeed());
    }

    /**
     * Bit 1 of mask swaps in EmptyCoroutineContext and bit 2 forces start mode 1. Mode 2 builds a
     * LazyStandaloneCoroutine that keeps the block; every other mode builds a StandaloneCoroutine.
     * Either kind is then started with the block and returned as its Job.
     */
    public static Job launchWithMode(CoroutineScope scope, CoroutineContext context, int start, Function2 block,
            int mask, Object unused) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = 1;
        }
        // The scope's context is merged with the given one before the coroutine is built.
        CoroutineContext newContext = CoroutineContexts.newCoroutineContext(scope, context);
        EnumSupport.requireValue(start);
        AbstractCoroutine<Unit> coroutine;
        if (start == 2) {
            coroutine = new LazyStandaloneCoroutine(newContext, block);
        } else {
            coroutine = new StandaloneCoroutine(newContext, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Scales the foreground's alpha by alphaFactor, rounding, then composites the result over
     * background. For example, a foreground alpha of 200 with a factor of 0.5 becomes 100.
     */
    public static int compositeWithAlpha(int background, int foreground, float alphaFactor) {
        return ColorMath.compositeColors(
                ColorMath.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alphaFactor)), background);
    }

    /**
     * Casts the iterator to ElementIterator and loops on hasNextElement rather than hasNext, so
     * any other Iterator type throws ClassCastException.
     */
    public static ArrayList toArrayList(Iterator iterator) {
        ArrayList list = new ArrayList<>();
        while (true) {
            ElementIterator elementIterator = (ElementIterator) iterator;
            if (!elementIterator.hasNextElement()) {
                return list;
            }
            list.add(elementIterator.next());
        }
    }

    public static final ReceiveChannel produce(CoroutineScope scope, CoroutineContext context, int capacity,
            BufferOverflow onBufferOverflow, int start, Function1 onCompletion, Function2 block) {
        // The channel is built first and then wrapped in a ProducerCoroutine on the merged
        // context. The coroutine itself is returned as the ReceiveChannel.
        Channel channel = SharedFunctions.createChannel(capacity, onBufferOverflow, null, 4);
        CoroutineContext newContext = CoroutineContexts.newCoroutineContext(scope, context);
        ProducerCoroutine coroutine = new ProducerCoroutine<>(newContext, channel);
        // The completion handler is attached before start, so it is in place before the block
        // begins running.
        if (onCompletion != null) {
            coroutine.invokeOnCompletion(false, true, onCompletion);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    // Reverses the bit shuffle applied by the expand methods.
    public static long unshuffleBits(long value) {
        // Applies the same permute steps as expandBitsToEven in the opposite order, with the
        // shift-1 step first and the shift-16 step last.
        return Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(
                Bits.bitPermuteStep(Bits.bitPermuteStep(value, 2459565876494606882L, 1), 868082074056920076L, 2),
                67555025218437360L, 4), 280375465148160L, 8), 4294901760L, 16);
    }

    public static int[] copyIntArray(int[] values) {
        int[] copy = new int[values.length];
        // A null array throws NullPointerException when its length is read.
        System.arraycopy(values, 0, copy, 0, values.length);
        return copy;
    }

    public static int scaleAlpha(int color, int alpha) {
        // Multiplies the color's alpha by alpha / 255 with integer division, which truncates. For
        // example, a color alpha of 100 with alpha 128 gives 12800 / 255 = 50.
        return ColorMath.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    // Compares every element, so the running time does not depend on where the arrays differ.
    public static boolean constantTimeEquals(int[] first, int[] second) {
        // A length mismatch returns at once; only arrays of equal length get the full scan.
        if (first.length != second.length) {
            return false;
        }
        int index = first.length - 1;
        boolean equal = true;
        for (; index >= 0; index--) {
            // &= gathers the result without an early exit, so every index is read.
            equal &= first[index] == second[index];
        }
        return equal;
    }

    // Spreads the 32 bits of the value over the even bit positions of a long, odd bits in the high word.
    public static long expandIntBits(int value) {
        int shuffled = Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(
                Bits.bitPermuteStep(value, 65280, 8), 15728880, 4), 202116108, 2), 572662306, 1);
        // The odd bits, shifted down, go to the high 32 bits and the even bits to the low 32.
        // Masking with a long constant also clears the sign extension that the int picks up on
        // widening.
        return (shuffled >>> 1 & 0x55555555L) << 32 | 0x55555555L & shuffled;
    }

    // Spreads the bits of the value over two words, odd bit positions first.
    public static void expandBitsToOdd(long value, long[] target, int offset) {
        long shuffled = Bits.bitPermuteStep(Bits.bitPermuteStep(Bits.bitPermuteStep(
                Bits.bitPermuteStep(Bits.bitPermuteStep(value, 4294901760L, 16), 280375465148160L, 8),
                67555025218437360L, 4), 868082074056920076L, 2), 2459565876494606882L, 1);
        target[offset] = shuffled & 0xaaaaaaaaaaaaaaaaL;
        // The left-shifted copy moves the remaining bits onto the same odd positions as the first
        // word. The target needs two slots from offset.
        target[offset + 1] = shuffled << 1 & 0xaaaaaaaaaaaaaaaaL;
    }

    /**
     * Each call adds a new TextInputWatcher, so calling it twice on one view attaches two
     * watchers.
     */
    public static final void watchTextInput(TextView view, TextInputLayout textInputLayout) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        view.addTextChangedListener(new TextInputWatcher(textInputLayout));
    }

    /**
     * The cast to the generic T lets a checked exception be thrown without a throws clause. The
     * method never returns normally, so callers write "throw sneakyThrow(...)" where a value or a
     * throw is required.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
