/*
 * Holds seven values read from a ResultRequestBuilder through its static read methods at
 * construction, and exposes each one through a getter with no further logic. All fields are final,
 * so each getter keeps returning the reference captured when the holder was built.
 */
package telemetry.encoders;

public final class ComponentHolder
{
	private final Options options;
	private final ModelKey modelKey;
	private final Header header;
	private final ModelSourceConfig modelSourceConfig;
	private final ModelSourceRawSize modelSourceRawSize;
	private final ModelRequestOptions modelRequestOptions;
	private final InvocationData invocationData;

	/**
	 * Package-private constructor; each field is filled by exactly one static read call on the
	 * builder, so the holder reflects whatever the builder returns at this moment.
	 */
	ComponentHolder(ResultRequestBuilder builder, ReportNodeThirtyFour node)
	{
		options = ResultRequestBuilder.readConfig(builder);
		modelKey = ResultRequestBuilder.readOptions(builder);
		header = ResultRequestBuilder.readHeader(builder);
		modelSourceConfig = ResultRequestBuilder.readBody(builder);
		modelSourceRawSize = ResultRequestBuilder.readRequest(builder);
		modelRequestOptions = ResultRequestBuilder.readFooter(builder);
		invocationData = ResultRequestBuilder.readResponse(builder);
	}

	public final InvocationData getInvocationData()
	{
		return invocationData;
	}

	public final Header getHeader()
	{
		return header;
	}

	public final ModelKey getModelKey()
	{
		return modelKey;
	}

	public final ModelSourceConfig getModelSourceConfig()
	{
		return modelSourceConfig;
	}

	public final ModelSourceRawSize getModelSourceRawSize()
	{
		return modelSourceRawSize;
	}

	public final ModelRequestOptions getModelRequestOptions()
	{
		return modelRequestOptions;
	}

	public final Options getOptions()
	{
		return options;
	}
}
