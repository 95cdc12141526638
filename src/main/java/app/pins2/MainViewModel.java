/*
 * Holds the state of the main map screen and hands it to the UI as LiveData. Its setters write
 * SharedPreferences, and its coroutine jobs read and write the AppDatabase. Values backed by
 * preferences, such as theme, coordinate system and angle unit, are mapped LiveData built once in
 * the constructor. One-shot UI events such as editor requests, info requests and view events are
 * pulsed by setting a value and then null. Pins and chains come from database LiveData and feed
 * group listing, multi-selection, delete with undo, and ruler building; selection stores pin ids
 * positive and chain ids negated, and every reader decodes that sign. Inserts block the caller
 * through runBlocking, while updates, deletes and imports run as jobs launched in viewModelScope.
 */
package app.pins2;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import db.AppDatabase;
import app.db.Chain;
import app.db.ChainNode;
import app.db.NamedColored;
import app.db.Pin;
import app.db.ShareCodec;
import app.pins.SettingsActivity;

import com.google.android.gms.maps.model.LatLng;

import geo.CoordinateConverter;
import geo.CoordinateResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import livedata.ChainBuilder;
import livedata.LocationLiveData;
import livedata.PreferenceLiveData;
import livedata.RotationLiveData;

import prefs.AngleUnit;
import prefs.CoordinateSystem;
import prefs.PrefKey;
import prefs.SortBy;

import ruler.RulerItem;
import ruler.RulerLine;
import ruler.RulerPoint;

import strings.Formatting;

/**
 * Lives as long as the ViewModel, so jobs launched in viewModelScope are cancelled when it is
 * cleared, and plain fields such as scrollPosition and selectedIds survive configuration changes
 * that recreate the screen.
 */
public final class MainViewModel extends AndroidViewModel {

    /**
     * Id returned by the most recent blocking insert in addPin. It stays 0 until the first insert
     * and is not LiveData, so nothing is notified when it changes.
     */
    private long lastInsertedPinId;
    /**
     * Mirrors the last value given to setDisplayRotation; it is still the default 0 when the
     * constructor passes it to RotationLiveData.
     */
    private int displayRotation;
    private final AppDatabase database;
    private final SharedPreferences preferences;
    private final LiveData theme;
    private final LiveData allPins;
    private final LiveData allChains;
    private final LiveData firstPin;
    /**
     * Pulsed by sendViewEvent: it is set to a View and straight back to null, so its lasting value
     * is null and only observers active at that moment see the View.
     */
    private final MutableLiveData viewEvent;
    private final LocationLiveData location;
    private final RotationLiveData rotation;
    private final LiveData orientation;
    private final MutableLiveData focusId;
    private final MutableLiveData detailId;
    /**
     * Starts FALSE and changes only through showLoading and hideLoading.
     */
    private final MutableLiveData loading;
    private final MutableLiveData selectedLatLng;
    private final MutableLiveData pendingLocation;
    private final MutableLiveData pinEditEvent;
    private final MutableLiveData chainEditEvent;
    private final LiveData coordinateSystem;
    private final LiveData angleUnit;
    private final MutableLiveData pinInfo;
    private final MutableLiveData chainInfo;
    // The pin and the chain shown on the map
    private final MutableLiveData selectedPin;
    private final MutableLiveData selectedChain;
    private final MutableLiveData buildingChain;
    private final ChainBuilder chainBuilder;
    /**
     * Derived from chainBuilder in the constructor, so it changes whenever the builder's own value
     * changes.
     */
    private final LiveData chainDraft;
    private final MutableLiveData chainMode;
    /**
     * Either the lone RulerItem.instance placeholder or a sequence of RulerPoint and RulerLine
     * items built by buildRouteItems; every append in that method ends with a RulerPoint, which
     * the next append casts the last item to.
     */
    private final MutableLiveData rulerItems;
    /**
     * Pulsed TRUE then FALSE after each ruler rebuild, so observers get a signal but the stored
     * value stays FALSE.
     */
    private final MutableLiveData rulerUpdated;
    private final MutableLiveData selectionMode;
    // Pins are stored with positive ids, chains with negated ids
    private final List selectedIds;
    private final MutableLiveData selectionChanged;
    /**
     * Pair of the pin list and the chain list removed by the last deleteSelectedItems, kept so
     * undoDelete can restore them. It is null when there is nothing to undo, and either half is
     * null if its source list had no value at delete time.
     */
    private final MutableLiveData deletedItems;
    private final MutableLiveData importResult;
    /**
     * Written with postValue in setSharedCode, so it may be set from a background thread.
     */
    private final MutableLiveData sharedCode;
    // One-shot: a code reaches the observers of the moment and is not replayed to later ones.
    private final MutableSharedFlow shareEvents;
    /**
     * Plain field, not LiveData. It starts at (0, 0) and is only stored and returned here.
     */
    private Pair scrollPosition;

    /**
     * Builds every derived LiveData once. allPins must be assigned before firstPin maps it, and
     * rotation before orientation maps it, because Transformations.map takes its source at
     * creation.
     */
    public MainViewModel(AppDatabase database, SharedPreferences sharedPreference, Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        Intrinsics.checkNotNullParameter(application, "application");
        this.database = database;
        this.preferences = sharedPreference;
        // The theme value comes from the THEME_PREF preference through a mapper; the result is
        // held, not rebuilt on each access.
        LiveData themeLiveData = Transformations.map(new PreferenceLiveData(sharedPreference, PrefKey.THEME_PREF),
                new ScreenModeMapper());
        Intrinsics.checkNotNullExpressionValue(themeLiveData, "crossinline transform: (\u2026p(this) { transform(it) }");
        this.theme = themeLiveData;
        this.allPins = database.getAllPins();
        this.allChains = database.getAllChains();
        // Depends on allPins being set on the line above; mapping a null source would fail.
        LiveData firstPinLiveData = Transformations.map(this.allPins, FirstPinMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(firstPinLiveData, "map(allPins) { it.firstOrNull() }");
        this.firstPin = firstPinLiveData;
        this.viewEvent = new MutableLiveData(null);
        this.location = new LocationLiveData(application);
        // displayRotation has not been assigned yet, so the Java default 0 is passed; later
        // changes reach the rotation source through setDisplayRotation.
        this.rotation = new RotationLiveData(application, this.displayRotation);
        // Orientation is a mapped view of rotation and only computes while something observes it.
        LiveData orientationLiveData = Transformations.map(this.rotation, HueToTripleMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(orientationLiveData,
                "map(rotationLiveData) { \u2026imuth, pitch, roll)\n    }");
        this.orientation = orientationLiveData;
        this.focusId = new MutableLiveData();
        this.detailId = new MutableLiveData();
        this.loading = new MutableLiveData(Boolean.FALSE);
        this.selectedLatLng = new MutableLiveData(null);
        this.pendingLocation = new MutableLiveData();
        this.pinEditEvent = new MutableLiveData();
        this.chainEditEvent = new MutableLiveData();
        LiveData coordinateSystemLiveData = Transformations.map(
                new PreferenceLiveData(sharedPreference, PrefKey.COORDINATE_SYSTEM), new SecondaryModeMapper());
        Intrinsics.checkNotNullExpressionValue(coordinateSystemLiveData,
                "crossinline transform: (\u2026p(this) { transform(it) }");
        this.coordinateSystem = coordinateSystemLiveData;
        LiveData angleUnitLiveData = Transformations.map(
                new PreferenceLiveData(sharedPreference, PrefKey.ANGLE_UNIT), new IntToPinIdMapper());
        Intrinsics.checkNotNullExpressionValue(angleUnitLiveData,
                "crossinline transform: (\u2026p(this) { transform(it) }");
        this.angleUnit = angleUnitLiveData;
        this.pinInfo = new MutableLiveData();
        this.chainInfo = new MutableLiveData();
        this.selectedPin = new MutableLiveData();
        this.selectedChain = new MutableLiveData();
        this.buildingChain = new MutableLiveData(Boolean.FALSE);
        this.chainBuilder = new ChainBuilder();
        LiveData chainDraftLiveData = Transformations.map(this.chainBuilder, new PositiveCountPredicate());
        Intrinsics.checkNotNullExpressionValue(chainDraftLiveData,
                "crossinline transform: (\u2026p(this) { transform(it) }");
        this.chainDraft = chainDraftLiveData;
        this.chainMode = new MutableLiveData(Boolean.FALSE);
        // The ruler starts with the single placeholder, which buildRouteItems drops before adding
        // real points.
        this.rulerItems = new MutableLiveData(CollectionsKt.listOf(RulerItem.instance));
        this.rulerUpdated = new MutableLiveData(Boolean.FALSE);
        this.selectionMode = new MutableLiveData(Boolean.FALSE);
        this.selectedIds = new ArrayList<>();
        this.selectionChanged = new MutableLiveData(Boolean.FALSE);
        this.deletedItems = new MutableLiveData();
        this.importResult = new MutableLiveData();
        this.sharedCode = new MutableLiveData();
        // No replay and one buffered slot with DROP_OLDEST: emitting never suspends, a newer code
        // displaces one not yet collected, and a code emitted with no collector is lost.
        this.shareEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        // Both halves start at 0 until the UI stores a position through setScrollPosition.
        this.scrollPosition = new Pair(0, 0);
    }

    // -------------------------------------------------------------------------
    // Preference access
    // -------------------------------------------------------------------------

    public final int getMapType() {
        // Returns 4 when the key has never been written.
        return preferences.getInt(PrefKey.MAP_TYPE.getKey(), 4);
    }

    public final void setMapType(int value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getMapType already sees the new value.
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putInt(PrefKey.MAP_TYPE.getKey(), value);
        edit.apply();
    }

    public final SortBy getSortBy() {
        // The default is GROUP's index. A stored index that has no entry in SortBy.indexMap throws
        // IllegalArgumentException rather than falling back to a default.
        int index = preferences.getInt(PrefKey.SORT_BY.getKey(), SortBy.GROUP.getIndex());
        Map valueMap = SortBy.indexMap();
        Integer key = index;
        SortBy result = (SortBy) ((LinkedHashMap) valueMap).get(key);
        if (result == null) {
            throw new IllegalArgumentException("Invalid SortBy index: " + index);
        }
        return result;
    }

    public final void setSortBy(SortBy value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putInt(PrefKey.SORT_BY.getKey(), value.getIndex());
        edit.apply();
    }

    public final boolean isSortAscending() {
        // Ascending is the default until setSortAscending(false) is stored.
        return preferences.getBoolean(PrefKey.SORT_ASCENDING.getKey(), true);
    }

    public final void setSortAscending(boolean ascending) {
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean(PrefKey.SORT_ASCENDING.getKey(), ascending);
        edit.apply();
    }

    public final boolean isChainsGuideShown() {
        // Reads false until setChainsGuideShown(true) is stored, so the guide counts as unseen on
        // a fresh install.
        return preferences.getBoolean(PrefKey.CHAINS_GUIDE_SHOWN.getKey(), false);
    }

    public final void setChainsGuideShown(boolean value) {
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean(PrefKey.CHAINS_GUIDE_SHOWN.getKey(), value);
        edit.apply();
    }

    // -------------------------------------------------------------------------
    // Database operations
    // -------------------------------------------------------------------------

    private final Job deletePin(long id) {
        // Runs on the IO dispatcher inside viewModelScope and returns at once; the returned Job
        // lets callers wait for or cancel the delete.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new DeletePinContinuation(this, id, null));
    }

    private final Job deleteChain(long id) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new DeleteChainContinuation(this, id, null));
    }

    /**
     * Static accessor that lets code holding a model reference, outside the instance, read the
     * private importResult holder.
     */
    public static final MutableLiveData access$getImportResult$p(MainViewModel model) {
        return model.importResult;
    }

    /**
     * Both system and mask are ignored: it always passes null, so the coordinate system stored in
     * preferences is used.
     */
    public static String formatCoordinate$default(MainViewModel model, double latitude, double longitude,
                                                  CoordinateSystem system, int mask) {
        return model.formatCoordinate(latitude, longitude, null);
    }

    public static final Job access$deletePin(MainViewModel model, long id) {
        return model.deletePin(id);
    }

    /**
     * Writes the field directly without going through addPin.
     */
    public static final void access$setLastInsertedPinId$p(MainViewModel model, long lastInsertedPinId) {
        model.lastInsertedPinId = lastInsertedPinId;
    }

    public static final Job access$deleteChain(MainViewModel model, long id) {
        return model.deleteChain(id);
    }

    public static final AppDatabase access$getDatabase$p(MainViewModel model) {
        return model.database;
    }

    /**
     * Deletes by id only, so any Pin object carrying the same id removes the same row.
     */
    public final Job deletePin(Pin pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        return deletePin(pin.getPinId());
    }

    public final Job deleteChain(Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return deleteChain(chain.getChainId());
    }

    public final void addPin(Pin pin) throws InterruptedException {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // runBlocking blocks the calling thread until the IO insert finishes, then the returned
        // number is stored as the last inserted id. This lets getLastInsertedPinId read it right
        // after the call, but blocking the main thread stalls the UI for the insert's length.
        lastInsertedPinId = ((Number) BuildersKt.runBlocking(Dispatchers.getIO(),
                new AddPinContinuation(this, pin, null))).longValue();
    }

    public final void addChain(Chain chain) throws InterruptedException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Also blocks until the insert finishes, but the result is not kept, so no chain id is
        // recorded.
        BuildersKt.runBlocking(Dispatchers.getIO(), new AddChainContinuation(this, chain, null));
    }

    public final Job updatePin(Pin pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // Unlike addPin, this returns immediately; the update happens later on IO, so a read right
        // after may still see old data.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new UpdatePinSuspendLambda(this, pin, null));
    }

    public final Job updateChain(Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new UpdateChainContinuation(this, chain, null));
    }

    public final long getLastInsertedPinId() {
        return lastInsertedPinId;
    }

    // -------------------------------------------------------------------------
    // Formatting
    // -------------------------------------------------------------------------

    public final String formatCoordinate(double latitude, double longitude, CoordinateSystem system) {
        // Resources are needed only for the fallback text when conversion gives nothing.
        Resources resources = ((RecceApp) getApplication()).getResources();
        LatLng latLng = new LatLng(latitude, longitude);
        // With no explicit system the current preference value is used. checkNotNull throws if
        // coordinateSystem has no value yet, which a mapped LiveData only gets while it is
        // observed.
        if (system == null) {
            Object value = this.coordinateSystem.getValue();
            Intrinsics.checkNotNull(value);
            Intrinsics.checkNotNullExpressionValue(value, "coordinateSystem.value!!");
            system = (CoordinateSystem) value;
        }
        // A null result and a null toString both fall back to the localized not-available string,
        // so the method never returns null.
        CoordinateResult result = CoordinateConverter.convert(system, latLng);

        String text;
        if (result == null) {
            text = null;
        } else {
            text = result.toString();
        }
        if (text == null) {
            text = resources.getString(R.string.not_available);
            Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.not_available)");
        }
        return text;
    }

    public final String formatBearing(float angle, boolean signed) {
        String bearing;
        // A missing unit value is treated as AngleUnit.DEGREE, so the method works before the
        // preference LiveData has emitted.
        AngleUnit unit = (AngleUnit) this.angleUnit.getValue();
        // Ordinal 1 formats mils, ordinal 0 formats degrees, and any other ordinal reaches the
        // NoWhenBranchMatchedException below.
        switch ((unit == null ? AngleUnit.DEGREE : unit).ordinal()) {
            case 1:
                if (!signed) {
                    // The angle is in radians and π radians equals 3200 mils. For example, 0.1 rad
                    // gives 101.86, which rounds to 102 and pads to "0102 mils"; π/2 gives "1600
                    // mils".
                    float mils = Math.abs(angle) * 3200 / (float) Math.PI;
                    // A NaN angle throws instead of printing a number.
                    if (Float.isNaN(mils)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    } else {
                        bearing = StringsKt.padStart(String.valueOf(Math.round(mils)), 4, '0') + " mils";
                    }
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    // The sign comes from the raw angle, while the magnitude uses its absolute
                    // value. An angle of exactly 0 gets '-', so -0.5 rad gives "-0955 mils".
                    sb2.append(angle > 0.0f ? '+' : '-');
                    float mils = Math.abs(angle) * 3200 / (float) Math.PI;
                    if (Float.isNaN(mils)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    } else {
                        String padded = StringsKt.padStart(String.valueOf(Math.round(mils)), 4, '0');
                        sb2.append(padded).append(" mils");
                        bearing = sb2.toString();
                    }
                }
                return bearing;
            case 0:
                // Converts radians to degrees with one decimal and does not use the signed flag;
                // for example, π/4 gives "45.0°" and a negative angle keeps its minus sign.
                Object[] displayArgs = {angle * 180 / (float) Math.PI};
                bearing = Formatting.format(displayArgs, 1, "%.1f°", "format(this, *args)");
                return bearing;
        }
        throw new NoWhenBranchMatchedException();
    }

    // -------------------------------------------------------------------------
    // Share codes
    // -------------------------------------------------------------------------

    public final boolean importShareCode(String shareCode) {
        Intrinsics.checkNotNullParameter(shareCode, "shareCode");
        boolean imported;
        // decode yields a Pair of a pin list and a chain list, or null when the code cannot be
        // read.
        Pair sharedCode = ShareCodec.decode(shareCode);
        // Rejects unreadable codes and codes with neither pins nor chains, so false means nothing
        // was started.
        if (sharedCode == null || (((List) sharedCode.getFirst()).isEmpty() && ((List) sharedCode.getSecond()).isEmpty())) {
            imported = false;
        } else {
            List pins = (List) sharedCode.getFirst();
            List chains = (List) sharedCode.getSecond();
            // The import runs later on IO, so true only means a non-empty payload was handed off,
            // not that the rows were written.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ImportShareCodeContinuation(pins, chains, this, null));
            imported = true;
        }
        return imported;
    }

    public final void setSharedCode(Pair counts) {
        // postValue is safe off the main thread; if several values are posted before the main
        // thread runs, observers get only the last.
        this.sharedCode.postValue(counts);
    }

    public final LiveData getSharedCode() {
        return this.sharedCode;
    }

    public static final MutableSharedFlow accessShareEvents(MainViewModel model) {
        return model.shareEvents;
    }

    /**
     * Exposed as a read-only Flow so collectors cannot emit into it.
     */
    public final Flow getShareEvents() {
        return this.shareEvents;
    }

    public final LiveData getImportResult() {
        return this.importResult;
    }

    public final void clearImportResult() {
        // Observers must treat null as no pending result; this stops a stored result from being
        // shown again to a re-attached observer.
        this.importResult.setValue(null);
    }

    // -------------------------------------------------------------------------
    // Pins and chains
    // -------------------------------------------------------------------------

    public final LiveData getAllPins() {
        return this.allPins;
    }

    public final LiveData getAllChains() {
        return this.allChains;
    }

    public final LiveData getFirstPin() {
        return this.firstPin;
    }

    public final List getGroupNames() {
        // Collects distinct group names, pins first then chains, in first-seen order. A list whose
        // LiveData has no value yet is skipped, so an unobserved list adds nothing.
        ArrayList groups = new ArrayList();
        List pins = (List) this.allPins.getValue();
        if (pins != null) {
            Iterator pinIterator = pins.iterator();
            while (pinIterator.hasNext()) {
                Pin pin = (Pin) pinIterator.next();
                if (!groups.contains(pin.getGroup())) {
                    groups.add(pin.getGroup());
                }
            }
        }
        List chains = (List) this.allChains.getValue();
        if (chains != null) {
            Iterator chainIterator = chains.iterator();
            while (chainIterator.hasNext()) {
                Chain chain = (Chain) chainIterator.next();
                if (!groups.contains(chain.getGroup())) {
                    groups.add(chain.getGroup());
                }
            }
        }
        // The empty group is dropped. Duplicates were never added, so removing one occurrence is
        // enough.
        groups.remove("");
        Intrinsics.checkNotNullParameter(groups, "<this>");
        // For example, pin groups "b", "", "a" and chain groups "a", "c" collect as b, "", a, c,
        // then become b, a, c and sort to a, b, c.
        if (groups.size() > 1) {
            Collections.sort(groups);
        }
        return groups;
    }

    public final void openPinEditor(Pin pin) {
        // A null pin opens the editor on a new blank Pin at 0.0, 0.0 with an empty name.
        this.pinEditEvent.setValue(pin == null
                ? new Pin("", 0.0, 0.0, 0, 0L, null, null, 120) : pin);
        // Resetting to null makes this a one-shot event. Only observers active during the first
        // setValue see the pin, and a later observer sees only null; both calls must run on the
        // main thread.
        this.pinEditEvent.setValue(null);
    }

    public final LiveData getPinEditEvent() {
        return this.pinEditEvent;
    }

    public final void openChainEditor(Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        this.chainEditEvent.setValue(chain);
        this.chainEditEvent.setValue(null);
    }

    public final LiveData getChainEditEvent() {
        return this.chainEditEvent;
    }

    public final void openSettings() {
        Application app = getApplication();
        // The context is the Application, not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
        // or startActivity throws.
        app.startActivity(new Intent(app, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public final void showPinInfo(Pin pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        // Same one-shot pulse: the pin reaches current observers, then the value returns to null.
        this.pinInfo.setValue(pin);
        this.pinInfo.setValue(null);
    }

    public final LiveData getPinInfo() {
        return this.pinInfo;
    }

    public final void showChainInfo(Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // One-shot pulse like showPinInfo, using chainInfo.
        this.chainInfo.setValue(chain);
        this.chainInfo.setValue(null);
    }

    public final LiveData getChainInfo() {
        return this.chainInfo;
    }

    public final LiveData getSelectedPin() {
        return this.selectedPin;
    }

    public final void setSelectedPin(Pin pin) {
        this.selectedPin.setValue(pin);
    }

    public final void showOnMap(Pin pin) {
        // Selecting and showing on the map are the same state here: both set selectedPin.
        setSelectedPin(pin);
    }

    public final LiveData getSelectedChain() {
        return this.selectedChain;
    }

    public final void selectChain(Chain chain) {
        this.selectedChain.setValue(chain);
    }

    public final void selectChainId(long chainId) {
        List chains = (List) this.allChains.getValue();
        if (chains != null) {
            // Scans the loaded chains. With no match or no value yet, the selection stays
            // unchanged; if several chains share the id, each is selected in turn and the last
            // wins.
            for (Object chain : chains) {
                if (((Chain) chain).getChainId() == chainId) {
                    selectChain((Chain) chain);
                }
            }
        }
    }

    /** Starts chain mode with a point at the given position. */
    public final void addPoint(double latitude, double longitude) {
        // Chain mode is turned on before the point is added, so observers of chainMode react
        // before the builder changes.
        startChainMode();
        addChainPoint(new LatLng(latitude, longitude), "");
    }

    public final LiveData getBuildingChain() {
        return this.buildingChain;
    }

    // -------------------------------------------------------------------------
    // Chain building
    // -------------------------------------------------------------------------

    public final LiveData getChainBuilder() {
        return this.chainBuilder;
    }

    public final LiveData getChainDraft() {
        return this.chainDraft;
    }

    public final void addChainPoint(LatLng position, String name) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(name, "name");
        // The point goes to the shared builder; this does not start chain mode, unlike addPoint.
        this.chainBuilder.addPoint(position, name);
    }

    public final void removeLastChainPoint() {
        this.chainBuilder.removeLastPoint();
    }

    public final void clearChain() {
        this.chainBuilder.clear();
    }

    public final void finishChain() {
        // The chain is built with an empty name and sent to the editor as a one-shot event, not
        // saved here. It holds a copy of the points, so the builder is emptied for the next chain.
        Chain chain = this.chainBuilder.buildChain("");
        // Emptied right after building, before the editor event fires, so a new chain starts blank
        // even if the editor is cancelled.
        this.chainBuilder.clear();
        Intrinsics.checkNotNullParameter(chain, "chain");
        this.chainEditEvent.setValue(chain);
        this.chainEditEvent.setValue(null);
    }

    public final LiveData getChainMode() {
        return this.chainMode;
    }

    public final void startChainMode() {
        // Only flips the flag; the builder's points are left as they are.
        this.chainMode.setValue(Boolean.TRUE);
    }

    public final void stopChainMode() {
        // Stopping chain mode does not clear the builder; clearChain does that.
        this.chainMode.setValue(Boolean.FALSE);
    }

    // -------------------------------------------------------------------------
    // Map state
    // -------------------------------------------------------------------------

    public final LiveData getTheme() {
        return this.theme;
    }

    public final LiveData getCoordinateSystem() {
        return this.coordinateSystem;
    }

    public final LiveData getAngleUnit() {
        return this.angleUnit;
    }

    public final LocationLiveData getLocation() {
        return this.location;
    }

    public final LiveData getOrientation() {
        return this.orientation;
    }

    public final void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
        // Both copies are updated so the rotation source and the field stay in step.
        this.rotation.setDisplayRotation(displayRotation);
    }

    public final void sendViewEvent(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Pulse pattern: current observers receive the view, then the value drops back to null so
        // it is not delivered again.
        this.viewEvent.setValue(view);
        this.viewEvent.setValue(null);
    }

    public final LiveData getViewEvent() {
        return this.viewEvent;
    }

    public final LiveData getFocusId() {
        return this.focusId;
    }

    public final void setFocusId(Long id) {
        // A null id is allowed and has the same effect as clearFocusId.
        this.focusId.setValue(id);
    }

    public final void clearFocusId() {
        this.focusId.setValue(null);
    }

    public final LiveData getDetailId() {
        return this.detailId;
    }

    public final void setDetailId(Long id) {
        this.detailId.setValue(id);
    }

    public final void clearDetailId() {
        this.detailId.setValue(null);
    }

    public final LiveData getLoading() {
        return this.loading;
    }

    public final void showLoading() {
        this.loading.setValue(Boolean.TRUE);
    }

    public final void hideLoading() {
        this.loading.setValue(Boolean.FALSE);
    }

    public final LiveData getSelectedLatLng() {
        return this.selectedLatLng;
    }

    public final void setSelectedLatLng(double latitude, double longitude) {
        // A new LatLng is created each call, so equal coordinates still notify observers.
        this.selectedLatLng.setValue(new LatLng(latitude, longitude));
    }

    public final void clearSelectedLatLng() {
        this.selectedLatLng.setValue(null);
    }

    public final LiveData getPendingLocation() {
        return this.pendingLocation;
    }

    public final void setPendingLocation(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // Unlike the selectedLatLng setter, this takes a LatLng object and rejects null.
        this.pendingLocation.setValue(latLng);
    }

    public final boolean hasLocationPermission() {
        // True only for fine location. Coarse-only access returns false.
        return ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void setScrollPosition(Pair scrollPosition) {
        Intrinsics.checkNotNullParameter(scrollPosition, "<set-?>");
        // Stores the pair without copying and notifies no one.
        this.scrollPosition = scrollPosition;
    }

    public final Pair getScrollPosition() {
        return this.scrollPosition;
    }

    // -------------------------------------------------------------------------
    // Selection
    // -------------------------------------------------------------------------

    public final List getSelectedIds() {
        // Returns the live list itself, not a copy; changes made through it skip selectionChanged
        // and the end of selection mode.
        return this.selectedIds;
    }

    public final LiveData getSelectionMode() {
        return this.selectionMode;
    }

    public final LiveData getSelectionChanged() {
        return this.selectionChanged;
    }

    public final void startSelectionMode() {
        this.selectionMode.setValue(Boolean.TRUE);
    }

    public final void clearSelection() {
        this.selectedIds.clear();
        // The ids are cleared before the mode flag, so observers reacting to FALSE already see an
        // empty list.
        this.selectionMode.setValue(Boolean.FALSE);
    }

    public final void toggleSelection(long id, boolean isChain) {
        if (isChain) {
            // Chain ids are negated so pins and chains share one list without collisions; for
            // example, pin 5 is stored as 5 and chain 5 as -5.
            id = -id;
        }

        if (this.selectedIds.contains(id)) {
            // Boxing to Long makes this call remove(Object); a primitive argument would not remove
            // the value. For example, toggling pin 5, chain 5, then pin 5 again leaves the list as
            // [-5].
            this.selectedIds.remove(Long.valueOf(id));
        } else {
            this.selectedIds.add(Long.valueOf(id));
        }

        // Deselecting the last item ends selection mode; toggleSelection never turns it on itself.
        if (this.selectedIds.size() == 0) {
            clearSelection();
        } else {
            // Pulsed so each change notifies observers while the stored value stays FALSE.
            this.selectionChanged.setValue(Boolean.TRUE);
            this.selectionChanged.setValue(Boolean.FALSE);
        }
    }

    public final LiveData getDeletedItems() {
        return this.deletedItems;
    }

    public final void deleteSelectedItems() {
        List items;
        ArrayList selectedPinIds = new ArrayList();
        ArrayList selectedChainIds = new ArrayList();

        // Ids above zero go to pins; the rest are negated back into chain ids.
        for (Number id : (List<Number>) this.selectedIds) {
            long itemId = id.longValue();
            if (itemId > 0L) {
                selectedPinIds.add(Long.valueOf(itemId));
            } else {
                selectedChainIds.add(Long.valueOf(-itemId));
            }
        }

        // Collect selected pins
        items = (List) this.allPins.getValue();
        ArrayList selectedPins = null;
        if (items != null) {
            selectedPins = new ArrayList();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Pin pin = (Pin) element;
                // Only pins present in the loaded list are kept, so the undo snapshot holds full
                // objects, not just ids.
                if (selectedPinIds.contains(pin.getPinId())) {
                    selectedPins.add(element);
                }
            }
        }

        // Collect selected chains
        items = (List) this.allChains.getValue();
        ArrayList selectedChains = null;
        if (items != null) {
            selectedChains = new ArrayList();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Chain chain = (Chain) element;
                if (selectedChainIds.contains(chain.getChainId())) {
                    selectedChains.add(element);
                }
            }
        }

        // The snapshot is published and the selection cleared before the delete job is launched,
        // so the data for undo exists before any row is removed.
        this.deletedItems.setValue(new Pair(selectedPins, selectedChains));
        clearSelection();

        // With an empty context the job uses viewModelScope's own dispatcher; the id lists are
        // handed over and are not read here again.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DeleteSelectedPinsContinuation(selectedPinIds, selectedChainIds, this, null));
    }

    public final void undoDelete() {
        // Only a pending delete snapshot is restored; with none, nothing is launched.
        Pair deleted = (Pair) this.deletedItems.getValue();

        if (deleted != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RestoreDeletedPinsContinuation(deleted, this, null));
        }

        // Always cleared, so a second undo does nothing and the snapshot is not restored twice.
        this.deletedItems.setValue(null);
    }

    // -------------------------------------------------------------------------
    // Ruler
    // -------------------------------------------------------------------------

    public final LiveData getRulerItems() {
        return this.rulerItems;
    }

    public final LiveData getRulerUpdated() {
        return this.rulerUpdated;
    }

    public final void resetRuler() {
        // A fresh list holding only the placeholder, so the next build starts from scratch.
        this.rulerItems.setValue(CollectionsKt.listOf(RulerItem.instance));
    }

    public final void buildRouteItems() {
        // Resolves the selected ids to objects in selection order, clears the selection, then
        // appends points and lines to a copy of the current ruler items. The ruler therefore grows
        // across calls until resetRuler.
        List targetList = new ArrayList();

        for (Number number : (List<Number>) this.selectedIds) {
            long key = number.longValue();
            Object target;
            if (key > 0L) {
                Object pins = this.allPins.getValue();
                // Throws if allPins has no value yet.
                Intrinsics.checkNotNull(pins);
                Intrinsics.checkNotNullExpressionValue(pins, "allPins.value!!");
                Iterator pinIterator = ((Iterable) pins).iterator();
                do {
                    if (!pinIterator.hasNext()) {
                        // A selected id with no matching pin or chain stops the whole build with
                        // NoSuchElementException; the ruler is left unchanged.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    target = pinIterator.next();
                } while (((Pin) target).getPinId() != key);
            } else {
                Object chains = this.allChains.getValue();
                Intrinsics.checkNotNull(chains);
                Intrinsics.checkNotNullExpressionValue(chains, "allChains.value!!");
                Iterator chainIterator = ((Iterable) chains).iterator();
                do {
                    if (!chainIterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    target = chainIterator.next();
                } while (((Chain) target).getChainId() != -key);
            }
            targetList.add(target);
        }

        // Cleared only after every id has resolved, so a failed lookup leaves the selection in
        // place.
        clearSelection();
        List polylines = (List) this.rulerItems.getValue();
        Resources resources = getApplication().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getApplication<Application>().resources");
        Intrinsics.checkNotNullParameter(targetList, "items");
        Intrinsics.checkNotNullParameter(resources, "resources");

        List targetCoordinates;
        if (polylines == null) {
            targetCoordinates = null;
        } else {
            // Works on a copy so observers never see the list half-built.
            targetCoordinates = CollectionsKt.toMutableList(polylines);
        }
        if (targetCoordinates == null) {
            targetCoordinates = new ArrayList();
        }

        // A lone placeholder item is dropped before real items are added
        if (targetCoordinates.size() == 1 && CollectionsKt.first(targetCoordinates) == RulerItem.instance) {
            // The placeholder is checked by identity, so it is dropped only when it is the sole
            // item.
            targetCoordinates.clear();
        }

        for (NamedColored target : (List<NamedColored>) targetList) {
            if (target instanceof Pin) {
                // Each item after the first is joined to the previous one by a straight line
                // between their positions, labelled with both names.
                if (!targetCoordinates.isEmpty()) {
                    // The cast holds because every append in this method ends with a RulerPoint.
                    RulerPoint lastPoint = (RulerPoint) CollectionsKt.last(targetCoordinates);
                    Pin pin = (Pin) target;
                    targetCoordinates.add(new RulerLine(
                            CollectionsKt.listOf(lastPoint.getLatLng(), new LatLng(pin.getLatitude(), pin.getLongitude())),
                            lastPoint.getName(),
                            target.getName()
                    ));
                }
                // The point takes the pin's own id, so pin points keep their database ids.
                Pin pin = (Pin) target;
                targetCoordinates.add(new RulerPoint(
                        ((Pin) target).getPinId(),
                        target.getName(),
                        new LatLng(pin.getLatitude(), pin.getLongitude()),
                        target.getColor()
                ));
                continue;
            }
            if (target instanceof Chain) {
                Chain chain = (Chain) target;
                // Mutable copy, so the renames below do not touch the chain's own node list. A
                // chain with no nodes throws at first().
                List nodes = CollectionsKt.toMutableList(chain.getNodes());

                // An unnamed first node is renamed to the localized start text, so every chain
                // opens on a named node.
                if (!((ChainNode) CollectionsKt.first(nodes)).isNamed()) {
                    // Replace first node with a named "start" node
                    ChainNode node = (ChainNode) CollectionsKt.first(nodes);
                    String startName = resources.getString(R.string.start);
                    Intrinsics.checkNotNullExpressionValue(startName, "resources.getString(R.string.start)");
                    ChainNode renamed = ChainNode.copy$default(node, startName, null, null, 6);
                    ((ArrayList) nodes).set(0, renamed);
                }

                // Renaming the ends guarantees the last segment closes on a named node. A one-node
                // chain is named at the step above, so this step leaves it alone and it yields one
                // start point.
                if (!((ChainNode) CollectionsKt.last(nodes)).isNamed()) {
                    // Replace last node with a named "end" node
                    int lastIndex = CollectionsKt.getLastIndex(nodes);
                    ChainNode node = (ChainNode) CollectionsKt.last(nodes);
                    String endName = resources.getString(R.string.end);
                    Intrinsics.checkNotNullExpressionValue(endName, "resources.getString(R.string.end)");
                    ChainNode renamed = ChainNode.copy$default(node, endName, null, null, 6);
                    ((ArrayList) nodes).set(lastIndex, renamed);
                }

                // Nodes since the last named node, drawn as one line
                ArrayList segmentNodes = new ArrayList();
                // Walks every node: the first makes a point, unnamed nodes only add bends to the
                // current line, and each named node closes a line and makes a point.
                Iterator nodeIterator = ((ArrayList) nodes).iterator();
                int nodeIndex = 0;

                while (nodeIterator.hasNext()) {
                    int next = nodeIndex + 1;
                    ChainNode chainNode = (ChainNode) nodeIterator.next();

                    // The first node joins onto the previous item and becomes the chain's first
                    // point.
                    if (nodeIndex == 0) {
                        String name;
                        if (chainNode.isNamed()) {
                            name = chainNode.getName();
                        } else {
                            name = resources.getString(R.string.start);
                            Intrinsics.checkNotNullExpressionValue(name, "resources.getString(R.string.start)");
                        }

                        // The line label uses the node's name with the chain name in brackets,
                        // such as "Start (Ridge)" for a chain named Ridge.
                        if (!targetCoordinates.isEmpty()) {
                            RulerPoint lastPoint = (RulerPoint) CollectionsKt.last(targetCoordinates);
                            targetCoordinates.add(new RulerLine(
                                    CollectionsKt.listOf(lastPoint.getLatLng(), chainNode.getLatLng()),
                                    lastPoint.getName(),
                                    chainNode.getName() + " (" + target.getName() + ")"
                            ));
                        }

                        // Ids are spaced Long.MAX_VALUE / 5000 = 1844674407370955 per chain and
                        // offset by node index; for example, chain 3, node 2 gives
                        // 5534023222112867.
                        targetCoordinates.add(new RulerPoint(
                                Long.MAX_VALUE / 5000 * chain.getChainId() + nodeIndex,
                                name + " (" + target.getName() + ")",
                                chainNode.getLatLng(),
                                target.getColor()
                        ));
                        segmentNodes.add(chainNode);
                    } else {
                        // Unnamed nodes are only gathered, so they become interior vertices of the
                        // next line.
                        boolean named = chainNode.isNamed();
                        segmentNodes.add(chainNode);
                        if (named) {
                            // The line starts at the last point added, which is the previous named
                            // node of this chain.
                            RulerPoint segmentStart = (RulerPoint) CollectionsKt.last(targetCoordinates);
                            ArrayList segmentPoints = new ArrayList(
                                    CollectionsKt.collectionSizeOrDefault(segmentNodes, 10)
                            );
                            for (ChainNode segmentNode : (ArrayList<ChainNode>) segmentNodes) {
                                segmentPoints.add(segmentNode.getLatLng());
                            }
                            String startName = segmentStart.getName();
                            String endName = chainNode.getName() + " ("
                                    + target.getName() + ")";
                            // For example, nodes A (named), x, y, B (named) yield point A, one
                            // line through A, x, y, B, then point B.
                            targetCoordinates.add(new RulerLine(segmentPoints, startName, endName));
                            targetCoordinates.add(new RulerPoint(
                                    Long.MAX_VALUE / 5000 * ((Chain) target).getChainId() + nodeIndex,
                                    chainNode.getName() + " (" + target.getName() + ")",
                                    chainNode.getLatLng(),
                                    target.getColor()
                            ));
                            // The closing node starts the next segment, so consecutive lines share
                            // their endpoint.
                            segmentNodes.clear();
                            segmentNodes.add(chainNode);
                        }
                    }

                    nodeIndex = next;
                }
            }
        }

        // The full list replaces the old one in a single setValue, then rulerUpdated pulses to
        // mark the rebuild.
        this.rulerItems.setValue(targetCoordinates);
        this.rulerUpdated.setValue(Boolean.TRUE);
        this.rulerUpdated.setValue(Boolean.FALSE);
    }
}
