/*
 * Syncs a list of A/B experiments, given as maps, into conditional user properties held by an
 * analytics connector for one origin. The public entry points first check that the provider yields
 * a connector, then read the current properties and turn them into Experiment objects. Replacing
 * computes two differences keyed on name and value: current experiments absent from the new list
 * are cleared, and new experiments absent from the current list are set. Setting respects the
 * connector's maximum property count for the origin and evicts the oldest properties first.
 */
package abt.experiment;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.abt.AbtException;

import com.google.firebase.inject.Provider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;

public class AbtExperimentHelper {

    private final Provider provider;
    private final String origin;
    private Integer maxCount;

    public AbtExperimentHelper(Context context,
                               Provider analyticsConnectorProvider,
                               String originService) {
        this.provider = analyticsConnectorProvider;
        this.origin = originService;
        this.maxCount = null;
    }

    /**
     * Asks the connector for the limit once and caches it, so later calls reuse the stored value.
     */
    private int getMaxCount() {
        if (maxCount == null) {
            maxCount = ((AnalyticsConnector) provider.get()).getMaxUserProperties(origin);
        }
        return maxCount;
    }

    private void setUserProperty(AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
        ((AnalyticsConnector) provider.get()).setConditionalUserProperty(conditionalUserProperty);
    }

    // Sets the given experiments, clearing the oldest properties first whenever the limit is reached.
    private void setExperimentsWithLimit(List experiments) {
        // The queue starts with the properties already set, in the order the connector returns
        // them, so pollFirst treats the front as the oldest.
        Deque newPropertyQueue = new ArrayDeque<>(getConditionalUserProperties());
        int maxExperimentsToSet = getMaxCount();
        for (Experiment experiment : (List<Experiment>) experiments) {
            // Evicts until there is room for one more. With a limit of 2 and a queue [A, B],
            // setting C clears A, sets C and leaves [B, C]; setting D next clears B.
            while (newPropertyQueue.size() >= maxExperimentsToSet) {
                String experimentToClear =
                        ((AnalyticsConnector.ConditionalUserProperty) newPropertyQueue.pollFirst()).name;
                clearUserProperty(experimentToClear);
            }
            AnalyticsConnector.ConditionalUserProperty conditionalUserProperty =
                    experiment.toConditionalUserProperty(origin);
            setUserProperty(conditionalUserProperty);
            // The property just set joins the back of the queue, so it counts against the limit
            // for later experiments in this same loop.
            newPropertyQueue.offer(conditionalUserProperty);
        }
    }

    private static List fromMaps(List maps) {
        List experimentInfo = new ArrayList<>();
        for (Map experimentMap : (List<Map>) maps) {
            experimentInfo.add(Experiment.fromMap(experimentMap));
        }
        return experimentInfo;
    }

    // Compares only name and value.
    private boolean containsExperiment(List experiments, Experiment experiment) {
        String experimentId = experiment.getName();
        String variantId = experiment.getValue();
        for (Experiment abtExperiment : (List<Experiment>) experiments) {
            // This is a linear scan, so each diff in replaceExperiments costs one scan of the
            // other list per experiment.
            if (abtExperiment.getName().equals(experimentId)
                    && abtExperiment.getValue().equals(variantId)) {
                return true;
            }
        }

        return false;
    }


    private List getConditionalUserProperties() {
        return ((AnalyticsConnector) provider.get()).getConditionalUserProperties(origin, "");
    }

    // Returns the experiments in newRolloutsMap that are not in currentExperiments.
    private ArrayList excludeExisting(List newRolloutsMap, List currentExperiments) {
        ArrayList newRolloutList = new ArrayList<>();
        for (Experiment newRollout : (List<Experiment>) newRolloutsMap) {
            if (!containsExperiment(currentExperiments, newRollout)) {
                newRolloutList.add(newRollout);
            }
        }
        return newRolloutList;
    }

    // Returns the user properties of the experiments in newExperiments that are not in
    // existingExperiments.
    private ArrayList buildNewExperiments(List newExperiments, List existingExperiments) {
        // replaceExperiments passes the current list first, so here the result is the current
        // properties that are missing from the new list, converted with this helper's origin.
        ArrayList newRolloutList = new ArrayList<>();
        for (Experiment newRollout : (List<Experiment>) newExperiments) {
            if (!containsExperiment(existingExperiments, newRollout)) {
                newRolloutList.add(newRollout.toConditionalUserProperty(origin));
            }
        }
        return newRolloutList;
    }

    /**
     * Only the property name identifies what is cleared.
     */
    private void clearUserProperty(String propertyName) {
        ((AnalyticsConnector) provider.get()).clearConditionalUserProperty(propertyName, null, null);
    }

    private void clearUserProperties(Collection properties) {
        for (AnalyticsConnector.ConditionalUserProperty property
                : (Collection<AnalyticsConnector.ConditionalUserProperty>) properties) {
            clearUserProperty(property.name);
        }
    }

    private void replaceExperiments(List newExperiments) throws AbtException {
        // An empty replacement means removing every property for the origin.
        if (newExperiments.isEmpty()) {
            clearExperiments();
            return;
        }
        // Read once, before any clearing, so both diffs below are computed against the same
        // snapshot.
        List currentExperiments = getExperiments();

        // Clear experiments not in the new list.
        List experimentsToClear = buildNewExperiments(currentExperiments, newExperiments);
        clearUserProperties(experimentsToClear);

        // Only update experiments that are not both in the current and new list.
        List experimentsToSet = excludeExisting(newExperiments, currentExperiments);
        // setExperimentsWithLimit fetches the properties again itself, after the clears above have
        // been issued.
        setExperimentsWithLimit(experimentsToSet);
    }

    private void checkAnalyticsAvailable() throws AbtException {
        // All three public methods run this first, so a missing connector surfaces as AbtException
        // instead of a NullPointerException on a later cast.
        if (provider.get() == null) {
            throw new AbtException(
                    "The Analytics SDK is not available. "
                            + "Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    public List getExperiments() throws AbtException {
        checkAnalyticsAvailable();
        List conditionalUserProperties = getConditionalUserProperties();
        List experiments = new ArrayList<>();
        for (AnalyticsConnector.ConditionalUserProperty property
                : (List<AnalyticsConnector.ConditionalUserProperty>) conditionalUserProperties) {
            experiments.add(Experiment.fromConditionalUserProperty(property));
        }
        return experiments;
    }

    public void clearExperiments() throws AbtException {
        checkAnalyticsAvailable();
        clearUserProperties(getConditionalUserProperties());
    }

    public void replaceAllExperiments(List newExperimentsMap) throws AbtException {
        checkAnalyticsAvailable();
        // The analytics check comes first, so with no connector a null list raises AbtException,
        // not IllegalArgumentException.
        if (newExperimentsMap == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        // Every map is converted before any property is touched, so if fromMap throws, nothing has
        // been cleared yet.
        List newExperiments = fromMaps(newExperimentsMap);
        replaceExperiments(newExperiments);
    }

}
