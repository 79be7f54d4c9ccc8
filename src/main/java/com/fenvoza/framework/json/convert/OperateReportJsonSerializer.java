/*
 * Jackson serializer, registered with Spring Boot through @JsonComponent, that writes an
 * OperateReport by handing the result of its toJSONObject to the generator, which serializes that
 * object in its place.
 */
package com.fenvoza.framework.json.convert;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenvoza.framework.OperateReport;

import java.io.IOException;

import org.springframework.boot.jackson.JsonComponent;

@JsonComponent
public class OperateReportJsonSerializer extends JsonSerializer<OperateReport> {

	@Override
	public void serialize(OperateReport value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeObject(value.toJSONObject());
	}
}
