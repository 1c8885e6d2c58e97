package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.p21.server.model.validation.TypeDefRules;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationResult;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Typedef rules that calculates and sets standardpath using standardid.
 *
 */
public class StandardIdToPathTypedefRules implements TypeDefRules
{

	private Locale locale = null;
	private static Log log = LogFactory.getLog(StandardIdToPathTypedefRules.class.getName());


	/**
	 * Calculates field values based on rules coded in this method. Will do standard id search against
	 * the OM to find the standard path which can then be added to the xml.
	 *
	 * @param entityProperties The current entity properties
	 * @return The (potentially) modified entityProperties
	 */
	public Document calculate(Document entityProperties)
		throws ValidationException
	{
		Element root = entityProperties.getRootElement();

		String standardid = root.getChildText("standardid");

		// A missing or empty standardid leaves the document unchanged, including any existing
		// standardpath.
		if(null==standardid || "".equals(standardid))
		{
			return entityProperties;
		}
		else
		{
			String standardpath = null;

			try
			{
				// Any lookup failure is wrapped as a ValidationException naming the standard id.
				standardpath = SCCUtils.getOMObject().getEntityPathFromId(standardid);
			}
			catch(Exception e)
			{
				throw new ValidationException("Getting standard path from the OM bean for standard id: " + standardid, e);
			}

			// The root must already hold a standardpath child; when it is absent, getChild returns
			// null and setText throws.
			Element pathElement = root.getChild("standardpath");
			pathElement.setText(standardpath);

			return entityProperties;
		}
	}


	/**
	 * Validates the supplied entity properties based on rules coded in this method.
	 *
	 * @param entityProperties The current entity properties
	 * @return the outcome of the validation
	 */
	public ValidationResult validate(Document entityProperties)
		throws ValidationException
	{
		// No rules apply here, so every document passes with an empty result.
		return new ValidationResult();
	}


	/**
	 * A local string bundle for messages - unused unless alternative messaging is required
	 *
	 * @param locale The locale this implementing class should use for resource retrieval.
	 */
	public void setLocale(Locale locale)
	{
		// The locale is stored but not read by this class.
		this.locale = locale;
	}
}
