/*
 * A RecyclerView adapter for the saved page that merges pins and chains into one sorted list of
 * cards. updateLists rebuilds the list and the selection snapshot, then redraws everything.
 * onBindViewHolder fills each card from the item at its position, writing pin positions itself and
 * passing chain cards to ChainAdapter. The four PinListener callbacks, the formatter and the
 * coordinate system are shared by all cards.
 */
package app.pins;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.db.Chain;
import app.db.NamedColored;
import app.db.Pin;
import app.map.markers.ClickHandler;
import app.map.markers.ItemLongClickListener;
import app.pins2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The saved page's cards: pins and chains in one list, sorted by name, time (the id) or group.
 * Selected ids are positive for pins and negated for chains, as the view model keeps them.
 */
public final class PinAdapter extends RecyclerView.Adapter<PinAdapter.CardHolder> {
    private final PinListener onPinTap;
    private final PinListener onPinLongPress;
    private final PinListener onChainTap;
    private final PinListener onChainLongPress;
    private final ViewModelBridge formatter;
    private final Resources resources;
    /**
     * Not final, because setStatus swaps it. Cards pick up the new value only when they are bound
     * again.
     */
    private model.StatusMessage coordinateSystem;
    /**
     * Pins first, then chains, before sorting; the list is replaced wholesale on each updateLists
     * call.
     */
    private final List<NamedColored> items = new ArrayList<>();
    /**
     * A copy of the selection at the last update. Chain ids are stored negated, so pin 7 and chain
     * 7 (stored as -7) never match each other.
     */
    private final List<Long> selectedIds = new ArrayList<>();

    public PinAdapter(PinListener onPinTap, PinListener onPinLongPress, PinListener onChainTap,
                      PinListener onChainLongPress, model.StatusMessage coordinateSystem,
                      ViewModelBridge formatter, Resources resources) {
        this.onPinTap = onPinTap;
        this.onPinLongPress = onPinLongPress;
        this.onChainTap = onChainTap;
        this.onChainLongPress = onChainLongPress;
        this.coordinateSystem = coordinateSystem;
        this.formatter = formatter;
        this.resources = resources;
    }

    /**
     * Either list may be null while it loads. GROUP orders by group name, then by name, and takes
     * no direction.
     */
    public final void updateLists(List<Pin> pins, List<Chain> chains, List selectedIds, prefs.SortBy sortBy,
                                  boolean ascending) {
        this.items.clear();
        if (pins != null) {
            this.items.addAll(pins);
        }
        if (chains != null) {
            this.items.addAll(chains);
        }
        // Case-insensitive, so "alpha" and "Beta" sort as alpha, Beta rather than by character
        // code.
        Comparator<NamedColored> byName = Comparator.comparing(NamedColored::getName, String.CASE_INSENSITIVE_ORDER);
        Comparator<NamedColored> order;
        if (sortBy == prefs.SortBy.GROUP) {
            // A missing group reads as "", so ungrouped items come first. For example, groups "b",
            // none and "A" sort as none, "A", "b".
            order = Comparator.comparing(PinAdapter::groupOf, String.CASE_INSENSITIVE_ORDER).thenComparing(byName);
        } else {
            // TIME compares pin ids and chain ids on one numeric scale, mixing the two kinds.
            order = sortBy == prefs.SortBy.TIME ? Comparator.comparingLong(PinAdapter::idOf) : byName;
            if (!ascending) {
                // reversed() flips the whole order; for example, names "a", "B", "c" become c, B,
                // a.
                order = order.reversed();
            }
        }
        // Collections.sort is stable, so items that compare equal keep pins ahead of chains in
        // either direction.
        Collections.sort(this.items, order);
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
        notifyDataSetChanged();
    }

    public final void setStatus(model.StatusMessage coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    private static String groupOf(NamedColored item) {
        String group = item instanceof Pin ? ((Pin) item).getGroup() : ((Chain) item).getGroup();
        return group == null ? "" : group;
    }

    private static long idOf(NamedColored item) {
        return item instanceof Pin ? ((Pin) item).getPinId() : ((Chain) item).getChainId();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card, parent, false);
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        NamedColored item = this.items.get(position);
        holder.name.setText(item.getName());
        String group = groupOf(item);
        holder.group.setText(group);
        holder.group.setVisibility(group.isEmpty() ? View.GONE : View.VISIBLE);
        // The item's colour is an index into PinColors' array of colour resources.
        holder.color.setBackgroundColor(ContextCompat.getColor(holder.card.getContext(),
                util.PinColors.getColors()[item.getColor()]));
        if (item instanceof Pin) {
            Pin pin = (Pin) item;
            holder.position.setText(this.formatter.format(pin.getLatitude(), pin.getLongitude(), this.coordinateSystem));
            holder.card.setChecked(this.selectedIds.contains(pin.getPinId()));
            holder.card.setOnClickListener(new ClickHandler(this.onPinTap, pin));
            holder.card.setOnLongClickListener(new ItemLongClickListener(this.onPinLongPress, pin));
        } else {
            Chain chain = (Chain) item;
            // Negated to match how chains are kept in the selection: chain 5 is checked when -5 is
            // present.
            holder.card.setChecked(this.selectedIds.contains(-chain.getChainId()));
            // ChainAdapter sets the position text and the listeners, which here come from the
            // chain callbacks.
            ChainAdapter.bind(holder, chain, this.onChainTap, this.onChainLongPress, this.formatter, this.coordinateSystem);
        }
    }

    /**
     * Caches the card's child views once per inflated card, so binding does not look them up
     * again.
     */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        final MaterialCardView card;
        final TextView name;
        final TextView group;
        final TextView position;
        final View color;

        CardHolder(View itemView) {
            super(itemView);
            // The card is the inflated root itself, so saved_card's root must be a
            // MaterialCardView or this cast fails.
            this.card = (MaterialCardView) itemView;
            this.name = itemView.findViewById(R.id.card_name);
            this.group = itemView.findViewById(R.id.card_group);
            this.position = itemView.findViewById(R.id.card_position);
            this.color = itemView.findViewById(R.id.card_color);
        }
    }
}
