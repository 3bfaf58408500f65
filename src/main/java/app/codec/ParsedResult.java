/*
 * Freezes a ResultBuilder's four values, casting each untyped field to its concrete type; a value
 * of another type fails with ClassCastException.
 */
package app.codec;

import result.ResultBuilder;

public final class ParsedResult {
    public final MeterType kind;
    public final ProfileSnapshot profile;
    public final ResultStatus status;
    public final ResultConfig config;

    public ParsedResult(ResultBuilder builder) {
        this.profile = (ProfileSnapshot) builder.profile;
        this.status = (ResultStatus) builder.status;
        this.kind = (MeterType) builder.kind;
        this.config = (ResultConfig) builder.config;
    }
}
