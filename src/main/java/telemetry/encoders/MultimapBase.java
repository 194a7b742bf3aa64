/*
 * Base for multimaps that derives equals, hashCode and toString from the asMap view, and lazily
 * creates the asMap and entries views through subclass factories, caching each in a transient
 * field.
 */
package telemetry.encoders;

import java.util.Map;
import java.util.Set;

abstract class MultimapBase implements telemetry.encoders.Multimap {
	@Override
	public final boolean equals(Object object)
	{
		if(object == this)
		{
			return true;
		}
		if(object instanceof Multimap)
		{
			telemetry.encoders.Multimap that = (telemetry.encoders.Multimap) object;
			return this.asMap().equals(that.asMap());
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		return asMap().hashCode();
	}

	@Override
	public final String toString()
	{
		return asMap().toString();
	}

	// Map views

	private transient Map asMap;

	@Override
	public final Map asMap() {
		Map result = asMap;
		// Created on the first call and reused afterward; since the field is transient, the view
		// is rebuilt on demand after deserialization.
		return (result == null) ? asMap = createAsMap() : result;
	}

	abstract Map createAsMap();
	private transient Set entries;

	@Override
	public final Set entries() {
		Set result = entries;
		return (result == null)
				? entries = createEntries() : result;
	}

	abstract Set createEntries();
}
