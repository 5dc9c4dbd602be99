/*
 * Retrofit converter that reads the whole response body as text and parses it with Long.valueOf;
 * text that is not a number throws NumberFormatException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

final class LongBodyConverter implements Converter<ResponseBody, Long> {
    static final LongBodyConverter INSTANCE = new LongBodyConverter();

    @Override
    public Long convert(ResponseBody value) throws IOException {
        return Long.valueOf(value.string());
    }
}
