package acceleration.benchmark;

public interface LabelerClient {

    /**
     * The interface gives no contract for getName, serialize or getVersion beyond their
     * signatures.
     */
    String getName();

    /**
     * Applies the given options builder.
     *
     * @param options The options builder.
     * @return A {@link LabelerClient} instance, supporting method chaining.
     */
    LabelerClient withOptions(ModelOptionsBuilder options);

    /**
     * Applies the given {@link LabelRequest2}.
     *
     * @param config The request object.
     * @return A {@link LabelerClient} instance, supporting method chaining.
     */
    LabelerClient withConfig(LabelRequest2 config);

    byte[] serialize( int startNetIp, boolean isBigEnd);
    int getVersion();

}
