package actions;

import com.garvavex.ehsaaskafalatprogram.feature_main.domain.models.OptionsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a stored options list.
 */
public final class OptionsListToken extends TypeToken<List<OptionsModel>> {
}
