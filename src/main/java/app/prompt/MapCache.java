package app.prompt;

import java.util.concurrent.ConcurrentHashMap;

import java.util.LinkedHashSet;

import ai.analyze.SummaryViewModel;

// In-memory cache: "entries" holds every live viewmodel, "retired" holds the
// ones marked for eviction. A viewmodel is cleared only when it is evicted
// while still the current entry for its id, or when the whole cache is cleared.
public final class MapCache implements Cache {
    private final ConcurrentHashMap<Long, SummaryViewModel> entries = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, SummaryViewModel> retired = new ConcurrentHashMap<>();

    @Override
    public SummaryViewModel getOrCreate(long id, int kind, int chatId) {
        SummaryViewModel existing = entries.get(id);
        if (existing != null) return existing;
        SummaryViewModel created = new SummaryViewModel(kind, id, chatId);
        // putIfAbsent settles a race with another creator; the losing instance is cleared and the
        // winner returned, so one id never has two live viewmodels.
        SummaryViewModel raced = entries.putIfAbsent(id, created);
        if (raced != null) {
            created.onCleared();
            return raced;
        }
        return created;
    }

    @Override
    public SummaryViewModel getEntry(long id) {
        return entries.get(id);
    }

    @Override
    public void retire(long id) {
        SummaryViewModel vm = entries.get(id);
        // Retiring an absent id does nothing.
        if (vm != null) retired.put(id, vm);
    }

    @Override
    public void evict(long id) {
        SummaryViewModel vm = retired.remove(id);
        // Two-argument remove only drops the entry if it still maps to the retired instance, so a
        // newer viewmodel for the same id survives.
        if (vm != null && entries.remove(id, vm)) {
            vm.onCleared();
        }
    }

    @Override
    public void clear() {
        // Snapshot before clearing so each viewmodel is cleared once, after both maps are empty.
        Iterable<SummaryViewModel> snapshot = new LinkedHashSet<>(entries.values());
        entries.clear();
        retired.clear();
        for (SummaryViewModel vm : snapshot) {
            vm.onCleared();
        }
    }
}
