/*
 * Holder that pairs a label with a value; the action view argument is not kept.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ActionView;

public final class KeyValuePair
{
		public String label;
		public String value;

		public KeyValuePair( ActionView actionView, String name, String value )
		{
				this.label = name;
				this.value = value;
		}
}
