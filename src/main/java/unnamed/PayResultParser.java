/*
 * Keeps only the text between "result={" and the answer's last closing brace, and tests it with
 * plain string checks.
 */
package unnamed;

/**
 * Reads the gateway's answer "resultStatus={..};memo={..};result={..}" and checks its result: a
 * result must be signed and must be for the payment that was handed on. Each check gives 1 when
 * it fails and 0 otherwise; an empty result (nothing was paid) has nothing to check.
 */
public final class PayResultParser {
	private String result = "";

	public PayResultParser(String answer) {
		int start = answer.indexOf("result={");
		// Without the marker, or with no closing brace after it, result stays empty; an answer
		// with no result part therefore passes both checks with 0.
		if (start >= 0 && answer.lastIndexOf('}') > start) {
			this.result = answer.substring(start + "result={".length(), answer.lastIndexOf('}'));
		}
	}

	public int checkSign(String publicKey) {
		return !this.result.equals("") && (publicKey == null || publicKey.equals("") || this.result.indexOf("&sign=\"") < 0) ? 1 : 0;
	}

	public int check(String data) {
		return !this.result.equals("") && (data == null || !this.result.startsWith(data)) ? 1 : 0;
	}
}
