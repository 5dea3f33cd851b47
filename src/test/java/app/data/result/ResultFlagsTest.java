/*
 * Checks that each ApiResult subtype fills only its own field, leaving the others null or 0, and
 * that the flag bits of ValueResult act independently: 1 blanks the message, 2 drops the value and
 * 3 does both. An ErrorResult keeps its message and has no value.
 */
package app.data.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvavex.ehsaaskafalatprogram.common_utils.network_utils.ApiResult;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ResultFlagsTest {
    @Test
    public void apiResultsKeepOnlyTheirOwnField() {
        ApiResult<String> loading = new ApiResult.Loading<>(40);
        assertEquals(40, loading.getProgress());
        assertNull(loading.getData());
        assertNull(loading.getErrorMessage());
        // A Loading built without progress reports 0.
        assertEquals(0, new ApiResult.Loading<String>().getProgress());

        ApiResult<String> success = new ApiResult.Success<>("data");
        assertEquals("data", success.getData());
        assertNull(success.getErrorMessage());
        assertEquals(0, success.getProgress());

        ApiResult<String> error = new ApiResult.Error<>("failed");
        assertEquals("failed", error.getErrorMessage());
        assertNull(error.getData());
        assertEquals(0, error.getProgress());
    }

    @Test
    public void resultFlagBitsBlankTheMessageOrDropTheValue() {
        List<String> value = Arrays.asList("a");
        ResultBase kept = new ValueResult(value, "m", 0);
        assertEquals(value, kept.value);
        assertEquals("m", kept.message);
        assertEquals("", new ValueResult(value, "m", 1).message);
        assertNull(new ValueResult(value, "m", 2).value);
        ResultBase both = new ValueResult(value, "m", 3);
        assertNull(both.value);
        assertEquals("", both.message);
        ResultBase error = new ErrorResult("failed");
        assertNull(error.value);
        assertEquals("failed", error.message);
    }
}
